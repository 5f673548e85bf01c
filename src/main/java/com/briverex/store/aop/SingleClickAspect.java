/*
 * Keeps the time and the tag of the last accepted click on one shared instance from aspectOf.
 * Static accessors read and write these two fields on whatever instance they are given.
 */
package com.briverex.store.aop;

/**
 * 防重复点击切面：保存最后一次有效点击的时间和标记（间隔判断由调用处内联执行）
 */
public class SingleClickAspect {

    private static final SingleClickAspect INSTANCE = new SingleClickAspect();

    /** 最后一次点击的时间 */
    private long mLastTime;

    /** 最后一次点击的标记 */
    private String mLastTag;

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * Static read of mLastTime for the given instance; the pair below does the same for mLastTag.
     */
    public static long ajc$inlineAccessFieldGet$com_briverex_store_aop_SingleClickAspect$com_briverex_store_aop_SingleClickAspect$mLastTime(SingleClickAspect aspect) {
        return aspect.mLastTime;
    }

    /**
     * Static write of mLastTime on the given instance.
     */
    public static void ajc$inlineAccessFieldSet$com_briverex_store_aop_SingleClickAspect$com_briverex_store_aop_SingleClickAspect$mLastTime(SingleClickAspect aspect, long time) {
        aspect.mLastTime = time;
    }

    public static String ajc$inlineAccessFieldGet$com_briverex_store_aop_SingleClickAspect$com_briverex_store_aop_SingleClickAspect$mLastTag(SingleClickAspect aspect) {
        return aspect.mLastTag;
    }

    public static void ajc$inlineAccessFieldSet$com_briverex_store_aop_SingleClickAspect$com_briverex_store_aop_SingleClickAspect$mLastTag(SingleClickAspect aspect, String tag) {
        aspect.mLastTag = tag;
    }
}
