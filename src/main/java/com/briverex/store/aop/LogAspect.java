/*
 * Wraps a join point so that its call is logged before and after it runs. aroundJoinPoint logs the
 * entry with its arguments, lets the call proceed, then logs the exit with the elapsed
 * milliseconds and the return value. Every caller gets one shared instance from aspectOf, and
 * every line goes to Log.d under one tag.
 */
package com.briverex.store.aop;

import android.util.Log;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.CodeSignature;

import java.util.concurrent.TimeUnit;

/**
 * 日志切面：打印被 LogAnnotation 标记的方法的参数、返回和耗时
 */
public class LogAspect {

    private static final String TAG = "LogAspect";

    private static final LogAspect INSTANCE = new LogAspect();

    public static LogAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * 在方法执行前后打印日志，并执行原方法
     */
    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, LogAnnotation logAnnotation) throws Throwable {
        // A null annotation counts as an empty label, so nothing is added to the lines.
        String value = logAnnotation != null ? logAnnotation.value() : "";
        enterMethod(joinPoint, value);
        long startNanos = System.nanoTime();
        // If proceed throws, the exception passes straight through and no exit line is logged.
        Object result = joinPoint.proceed();
        // The nanosecond difference is cut down to whole milliseconds, so a call that takes 1.9 ms
        // logs as 1ms.
        long stopMillis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);
        exitMethod(joinPoint, value, result, stopMillis);
        return result;
    }

    private void enterMethod(ProceedingJoinPoint joinPoint, String value) {
        Signature signature = joinPoint.getSignature();
        StringBuilder builder = new StringBuilder("⇢ ");
        builder.append(signature.getDeclaringTypeName()).append('.').append(signature.getName()).append('(');
        Object[] args = joinPoint.getArgs();
        // Parameter names come only from a CodeSignature; otherwise the arguments print as bare
        // values, e.g. (42, null).
        String[] names = signature instanceof CodeSignature ? ((CodeSignature) signature).getParameterNames() : null;
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            // The bounds check stops a shorter names array from causing an index error.
            if (names != null && i < names.length) {
                builder.append(names[i]).append('=');
            }
            builder.append(args[i]);
        }
        builder.append(')');
        if (!value.isEmpty()) {
            builder.append(' ').append(value);
        }
        Log.d(TAG, builder.toString());
    }

    private void exitMethod(ProceedingJoinPoint joinPoint, String value, Object result, long lengthMillis) {
        Signature signature = joinPoint.getSignature();
        StringBuilder builder = new StringBuilder("⇠ ");
        builder.append(signature.getDeclaringTypeName()).append('.').append(signature.getName())
                .append(" [").append(lengthMillis).append("ms]");
        // Void methods have no result to show, so the " = result" part is left out for them.
        if (signature instanceof org.aspectj.lang.reflect.MethodSignature
                && ((org.aspectj.lang.reflect.MethodSignature) signature).getReturnType() != void.class) {
            builder.append(" = ").append(result);
        }
        if (!value.isEmpty()) {
            builder.append(' ').append(value);
        }
        Log.d(TAG, builder.toString());
    }
}
