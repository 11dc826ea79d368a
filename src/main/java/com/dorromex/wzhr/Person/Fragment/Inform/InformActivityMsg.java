package com.dorromex.wzhr.Person.Fragment.Inform;

/**
 * 活动通知: the notices of kind "activity".
 */
public class InformActivityMsg extends InformAll {
    public InformActivityMsg() {
        kind = "activity";
    }
}
