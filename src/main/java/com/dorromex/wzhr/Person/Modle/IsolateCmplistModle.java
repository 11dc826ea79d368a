package com.dorromex.wzhr.Person.Modle;

import java.util.List;

/**
 * Reply of /api/PerOthers/IsolateCmpList: the names of the companies the resume is hidden from.
 */
public class IsolateCmplistModle {

    private int Code;
    private String Messages;
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
