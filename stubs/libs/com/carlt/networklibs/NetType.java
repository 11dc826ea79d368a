// Stand-in for the networklibs library (com.carlt.networklibs), which no registry serves: the network types.
package com.carlt.networklibs;

/** AUTO is only a filter for {@code @NetWork} (every type); the others are what the device has. */
public enum NetType {
    AUTO, WIFI, CMNET, CMWAP, NONE
}
