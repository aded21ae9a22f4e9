package com.vellelia.yeslibrary.zxing.utils;

import com.google.zxing.DecodeHintType;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Charset guess for the bytes of a code: the CHARACTER_SET hint if given, else UTF-8 when the bytes
 * are valid UTF-8, else GBK when they are valid GBK (Chinese codes), else ISO-8859-1.
 */
public final class StringUtils {
    private static final Charset GBK = Charset.forName("GBK");

    private StringUtils() {
    }

    public static Charset guessCharset(byte[] bytes, Map<DecodeHintType, ?> hints) {
        if (hints != null && hints.containsKey(DecodeHintType.CHARACTER_SET)) {
            return Charset.forName(hints.get(DecodeHintType.CHARACTER_SET).toString());
        }
        if (decodes(bytes, StandardCharsets.UTF_8)) {
            return StandardCharsets.UTF_8;
        }
        if (decodes(bytes, GBK)) {
            return GBK;
        }
        return StandardCharsets.ISO_8859_1;
    }

    private static boolean decodes(byte[] bytes, Charset charset) {
        try {
            charset.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes));
            return true;
        } catch (CharacterCodingException e) {
            return false;
        }
    }
}
