/*
 * Replaces zxing's charset guessing with this package's StringUtils at woven call sites, and never
 * lets the intercepted call proceed.
 */
package com.vellelia.yeslibrary.zxing.utils;

import java.nio.charset.Charset;
import java.util.Map;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * 将zxing的StringUtils.guessCharset调用转到本包的StringUtils。
 */
@Aspect
public class StringUtilsAspect {
    @Around("call(java.nio.charset.Charset com.google.zxing.common.StringUtils.guessCharset(byte[], java.util.Map))")
    public Charset guessCharset(ProceedingJoinPoint joinPoint){
        Object[] args = joinPoint.getArgs();
        // Arguments arrive as Object and are cast by position: the byte array first, then the
        // hints map.
        return StringUtils.guessCharset((byte[])args[0],(Map) args[1]);
    }
}
