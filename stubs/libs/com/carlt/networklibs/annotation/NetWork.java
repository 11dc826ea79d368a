// Stand-in for the networklibs library (com.carlt.networklibs), which no registry serves: the observer method mark.
package com.carlt.networklibs.annotation;

import com.carlt.networklibs.NetType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a public method taking one NetType; it is called with the network types it asks for. */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NetWork {
    NetType netType() default NetType.AUTO;
}
