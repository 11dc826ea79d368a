// Stand-in for the carrier one-tap sign-in SDK (com.rich.oauth), which no registry serves: constants.
package com.rich.oauth.util;

public class AuthConstants {
    /** An unticked agreement box is reported with a toast of the check tip text. */
    public static final int AUTHUNCHECKWAY_TOAST = 0;
}
