package com.dorromex.wzhr.Person.Fragment.Inform;

/**
 * 系统通知: the notices of kind "sys".
 */
public class InformSys extends InformAll {
    public InformSys() {
        kind = "sys";
    }
}
