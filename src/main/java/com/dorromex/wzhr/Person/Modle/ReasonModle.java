package com.dorromex.wzhr.Person.Modle;

/**
 * One report reason in the job report form, with whether the user has picked it.
 */
public class ReasonModle {

    private String name;
    private boolean select;

    public ReasonModle(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
