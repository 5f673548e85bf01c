/*
 * Marks the methods or constructors whose calls LogAspect logs on entry and exit.
 */
package com.briverex.store.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 日志注解：记录方法的进入、退出和耗时（见 LogAspect）
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface LogAnnotation {

    // Added to the end of both log lines when it is not empty.
    String value() default "";
}
