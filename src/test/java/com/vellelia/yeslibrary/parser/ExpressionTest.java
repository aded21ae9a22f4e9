/*
 * Runs short scripts through Parser.eval and checks both the value and the Java type that comes
 * back. Integer results come back as Long, a literal too large for a long comes back as
 * BigDecimal, and Length gives an int. Every call builds a fresh SyntaxTree and EvalScope and
 * passes the shared ENV, which answers nothing for object lookups. Branch tests call the unknown
 * function Missing() in the branch that must not run; if that branch were evaluated, the unknown
 * function would make the test fail.
 */
package com.vellelia.yeslibrary.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IEvalEnv;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.parser.base.IFunImpl;
import com.vellelia.yeslibrary.parser.base.IObjectLoop;
import com.vellelia.yeslibrary.parser.exception.ParserException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Scripts through the real Parser, AsyncEvaluator and the built-in functions of InnerFunImplCluster. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpressionTest {
    /** Only script variables (var) are used, so the environment answers nothing; each object loop runs twice. */
    private static final IEvalEnv<IEvalContext> ENV = new IEvalEnv<IEvalContext>() {
        public Object getValue(IEvalContext c, EvalScope s, String o, String k) { return null; }
        public IDelayDo setValue(IEvalContext c, EvalScope s, String o, String k, Object v, IExecutor e) { return null; }
        public IEvalContext resolveObject(IEvalContext c, EvalScope s, String o) { return null; }
        public Object evalObject(IEvalContext c, String o, String m, Object[] a) { return null; }
        public Object checkMacro(IEvalContext c, String n) { return null; }
        public SyntaxTree evalMacroTree(IEvalContext c, EvalScope s, String n, Object m, Object[] e, IExecutor x) { return null; }
        public void evalMacro(Item i, IEvalContext c, Object o, Object[] p) { }
        public void finish() { }
        // Each call gets its own counter, held in a one-element array so the anonymous loop can
        // update it although it is captured as final. hasNext is true for k = 0 and k = 1. With
        // loop (1) (true) nested around loop (2) (true), the inner body runs 2 × 2 = 4 times,
        // which gives the 4 expected in variablesIfElseAndWhile.
        public IObjectLoop getLoop(IEvalContext c, String o, int r, Object s) {
            final int[] k = { 0 };
            return new IObjectLoop() {
                public boolean hasNext() { return k[0] < 2; }
                public void next() { k[0]++; }
                public void clean() { }
            };
        }
        public IFunImpl evalFuncImpl(IEvalContext c, EvalScope s, String f, String o) { return null; }
    };

    @Before
    public void setUp() {
        // The static CoreException.context is shared by every test, so it is set from the
        // Robolectric application before each one.
        CoreException.context = RuntimeEnvironment.getApplication();
    }

    private static Object eval(String script) throws Exception {
        // The two null arguments are left unset, and a new tree and scope per call keep one
        // script's var variables out of the next.
        return new Parser<IEvalContext>().eval(ENV, script, new SyntaxTree(), null, null, new EvalScope());
    }

    @Test
    public void precedenceAndConcatenation() throws Exception {
        // Multiplication binds first (2 * 3 = 6, then + 1 = 7). Subtraction is left-associative
        // (10 - 2 = 8, then 8 - 3 = 5, not 10 - (-1)).
        assertEquals(7L, eval("1 + 2 * 3"));
        assertEquals(9L, eval("(1 + 2) * 3"));
        assertEquals(5L, eval("10 - 2 - 3"));
        // Once the left operand is a string, + concatenates from left to right: "a" + 1 gives
        // "a1", and + 2 then gives "a12", not "a3".
        assertEquals("a12", eval("\"a\" + 1 + 2"));
        // The & operator joins strings, and single and double quotes both delimit a string
        // literal.
        assertEquals("xyz", eval("'x' & \"y\" & 'z'"));
        // This literal is about 1e20, past Long's maximum of about 9.22e18, so it is expected as
        // an exact BigDecimal rather than an overflowed long.
        assertEquals(new java.math.BigDecimal("99999999999999999999"), eval("99999999999999999999"));
    }

    @Test
    public void comparisonAndLogic() throws Exception {
        // "A" == "a" is expected to be true, so string equality in these scripts ignores case.
        assertEquals(true, eval("1 < 2 && \"A\" == \"a\""));
        assertEquals(true, eval("1 > 2 || !(2 != 2)"));
        // The right operand is never evaluated, so the unknown function does not fail.
        assertEquals(false, eval("1 >= 2 && Missing()"));
        // null > null is false, so IIF picks 1. A null compared with a date is unequal, so the
        // next IIF also gives 1. null <> null is false, so two nulls count as equal.
        assertEquals(1L, eval("IIF(null > null, 2, 1)"));
        assertEquals(1L, eval("IIF(null <> ToDate(\"2024-01-02\"), 1, 2)"));
        assertEquals(false, eval("null <> null"));
    }

    @Test
    public void iifEvaluatesOnlyTheChosenBranch() throws Exception {
        assertEquals("no", eval("IIF(1 > 2, \"yes\", \"no\")"));
        assertEquals(1L, eval("IIF(true, 1, Missing())"));
    }

    @Test
    public void variablesIfElseAndWhile() throws Exception {
        // i runs from 1 to 5 and s adds 1, 2, 10 (the i == 3 branch), 4 and 5, which totals 22.
        // The final bare s; is the script's result.
        assertEquals(22L, eval("var i = 0; var s = 0;"
                + " while (i < 5) { i = i + 1; if (i == 3) { s = s + 10 } else { s = s + i } }; s;"));
        assertEquals(4L, eval("var n = 0; loop (1) (true) { loop (2) (true) { n = n + 1 } }; n;"));
    }

    @Test
    public void switchRunsOnlyTheFirstMatchingCase() throws Exception {
        // Both cases match 2, but r ends at 1, not 11: after the first match the switch runs no
        // later case.
        assertEquals(1L, eval("var r = 0; switch (2) { case 2: { r = r + 1 }; case 2: { r = r + 10 } }; r;"));
    }

    @Test
    public void switchMatchesDecimalCaseOfAnotherScale() throws Exception {
        // 1.0 and 1.00 have the same value at different scales (one and two decimals), and the
        // case must still match.
        assertEquals(1L, eval("var r = 0; switch (1.0) { case 1.00: { r = 1 } }; r;"));
    }

    @Test
    public void functionCallWithArguments() throws Exception {
        // ToUpper gives "HELLO" and Left(…, 2) gives "HE". Mid("abcdef", 1, 3) gives "bcd", so
        // Mid's start is zero-based and its third argument is a length.
        assertEquals("HEbcd", eval("Left(ToUpper(\"hello\"), 2) + Mid(\"abcdef\", 1, 3)"));
        // A null first argument counts as found when the list also holds a null.
        assertEquals(true, eval("InList(null, 1, null)"));
        // The braces take text as it stands: "a // don't", then the Java newline, then " b". That
        // is 10 + 1 + 1 + 2 = 14 characters, so neither // nor the apostrophe is treated
        // specially, and the result is an int, not a Long.
        assertEquals(14, eval("Length({a // don't \n b})"));
    }

    @Test
    public void syntaxErrorRaisesParserException() {
        // The closing parenthesis is missing.
        assertThrows(ParserException.class, () -> eval("(1 + 2"));
    }
}
