package com.dorromex.wzhr.Person.Modle;

/**
 * The selected jobs of the week (MatchingPostAdapter): the same rows as the home list.
 */
public class JxWeeklyModle extends HiringJobsModle {
}
