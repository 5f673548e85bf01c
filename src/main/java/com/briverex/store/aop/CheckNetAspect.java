/*
 * Holds one shared CheckNetAspect instance, which aspectOf returns to every caller.
 */
package com.briverex.store.aop;

/**
 * 网络检测切面（检测逻辑由调用处内联执行）
 */
public class CheckNetAspect {

    private static final CheckNetAspect INSTANCE = new CheckNetAspect();

    public static CheckNetAspect aspectOf() {
        return INSTANCE;
    }
}
