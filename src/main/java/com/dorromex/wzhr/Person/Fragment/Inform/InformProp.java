package com.dorromex.wzhr.Person.Fragment.Inform;

/**
 * 道具通知: the notices of kind "prop".
 */
public class InformProp extends InformAll {
    public InformProp() {
        kind = "prop";
    }
}
