/*
 * Finds a named method declared on the class that a ReflectorClass supplies, and caches the result
 * for later calls. With no parameter types it matches by name alone and needs exactly one declared
 * method of that name. With parameter types it also checks them through Reflector.matchesTypes.
 * The checked flag and the targetMethod field form the cache: once checked is set, exists,
 * getTargetMethod and getReturnType reuse the stored result. The static initializer builds, once
 * per class load, the message fragments that the log and warn calls join with class and method
 * names.
 */
package optifine;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ReflectorMethod
{
    /**
     * Message fragments for getTargetMethod's log and warn lines; every entry stays null when no
     * encoded pieces were loaded.
     */
    private static String[] stringTable;
    /**
     * Index and argument values shared by every member; it must be filled before anything else in
     * the class reads it.
     */
    private static int[] intTable;
    /**
     * Encoded pieces read in pairs of text and key by initStringTable, then dropped.
     */
    private static String[] encodedTable;
    private ReflectorClass reflectorClass;
    private String targetMethodName;
    private Class[] targetMethodParameterTypes;
    /**
     * Set once a lookup has run, whether or not it found a method, or after deactivate; while set,
     * no new search happens.
     */
    private boolean checked;
    private Method targetMethod;
    
    static {
        // The order is required: both later steps index into intTable, and initStringTable reads
        // the encodedTable that loadEncodedTable fills.
        initIntTable();
        loadEncodedTable();
        initStringTable();
    }

    public ReflectorMethod(final ReflectorClass reflectorClass, final String targetMethodName) {
        this(reflectorClass, targetMethodName, (Class[]) null, ReflectorMethod.intTable[0] != 0);
    }

    public ReflectorMethod(final ReflectorClass reflectorClass, final String targetMethodName, final Class[] targetMethodParameterTypes) {
        this(reflectorClass, targetMethodName, targetMethodParameterTypes, ReflectorMethod.intTable[0] != 0);
    }

    /**
     * A false lazyResolve resolves the method at once; the two shorter constructors pass
     * intTable[0] != 0 for this flag, and a null parameter-type array selects name-only lookup.
     */
    public ReflectorMethod(final ReflectorClass reflectorClass, final String targetMethodName, final Class[] targetMethodParameterTypes, final boolean lazyResolve) {
        this.reflectorClass = null;
        this.targetMethodName = null;
        this.targetMethodParameterTypes = null;
        this.checked = (ReflectorMethod.intTable[0] != 0);
        this.targetMethod = null;
        this.reflectorClass = reflectorClass;
        this.targetMethodName = targetMethodName;
        this.targetMethodParameterTypes = targetMethodParameterTypes;
        if (isZero(lazyResolve ? 1 : 0)) {
            this.getTargetMethod();
        }
    }

    /**
     * When checked, this answers from the cache; otherwise it runs the lookup, which fills the
     * cache as a side effect.
     */
    public boolean exists() {
        if (isNonZero(this.checked ? 1 : 0)) {
            return this.targetMethod != null;
        }
        return this.getTargetMethod() != null;
    }

    public Method getTargetMethod() {
        if (isNonZero(this.checked ? 1 : 0)) {
            return this.targetMethod;
        }
        // Checked is set before searching, so a failed lookup is remembered and not retried,
        // including a missing target class or a thrown exception.
        this.checked = (ReflectorMethod.intTable[1] != 0);
        final Class targetClass = this.reflectorClass.getTargetClass();
        // With no target class, null is returned and targetMethod stays unset, so exists reports
        // false from now on.
        if (isNull(targetClass)) {
            return null;
        }
        try {
            if (isNull(this.targetMethodParameterTypes)) {
                final Method[] methods = getMethods(targetClass, this.targetMethodName);
                // No declared method with this name: log it and give up.
                if (isNonPositive(methods.length)) {
                    Config.log(ReflectorMethod.stringTable[ReflectorMethod.intTable[0]] + targetClass.getName() + ReflectorMethod.stringTable[ReflectorMethod.intTable[1]] + this.targetMethodName);
                    return null;
                }
                // More than one method with the name: the overload can't be picked without
                // parameter types, so a header warning plus one line per candidate is written and
                // null returned; for example, foo(int) and foo(String) give three warn lines.
                if (isGreater(methods.length, ReflectorMethod.intTable[1])) {
                    Config.warn(ReflectorMethod.stringTable[ReflectorMethod.intTable[2]] + targetClass.getName() + ReflectorMethod.stringTable[ReflectorMethod.intTable[3]] + this.targetMethodName);
                    for (int n = ReflectorMethod.intTable[0]; isLess(n, methods.length); ++n) {
                        final Method o = methods[n];
                        Config.warn(ReflectorMethod.stringTable[ReflectorMethod.intTable[4]] + o);
                    }
                    return null;
                }
                final Method targetMethod = methods[ReflectorMethod.intTable[0]];
                this.targetMethod = targetMethod;
            }
            else {
                // Typed lookup yields the first declared match or null.
                this.targetMethod = getMethod(targetClass, this.targetMethodName, this.targetMethodParameterTypes);
            }
            // Only the typed path can reach this with a null, since the name-only path has already
            // returned on every other outcome.
            if (isNull(this.targetMethod)) {
                Config.log(ReflectorMethod.stringTable[ReflectorMethod.intTable[5]] + targetClass.getName() + ReflectorMethod.stringTable[ReflectorMethod.intTable[6]] + this.targetMethodName);
                return null;
            }
            // Lets private or protected targets be invoked; an exception here is caught below.
            this.targetMethod.setAccessible(ReflectorMethod.intTable[1] != 0);
            return this.targetMethod;
        }
        catch (Throwable t) {
            // Any failure is printed and reported as null; checked stays set.
            t.printStackTrace();
            return null;
        }
    }

    /**
     * Resolves on first use; null when the method can't be found.
     */
    public Class getReturnType() {
        final Method targetMethod = this.getTargetMethod();
        return isNull(targetMethod) ? null : targetMethod.getReturnType();
    }

    /**
     * Caches a null result, so exists returns false and getTargetMethod returns null on this
     * instance from now on.
     */
    public void deactivate() {
        this.checked = (ReflectorMethod.intTable[1] != 0);
        this.targetMethod = null;
    }

    /**
     * Searches only methods declared on clazz itself, not inherited ones, and returns the first
     * that fits in getDeclaredMethods order, which the JDK doesn't specify.
     */
    public static Method getMethod(final Class clazz, final String methodName, final Class[] paramTypes) {
        final Method[] declaredMethods = clazz.getDeclaredMethods();
        for (int n = ReflectorMethod.intTable[0]; isLess(n, declaredMethods.length); ++n) {
            final Method method = declaredMethods[n];
            if (isNonZero(method.getName().equals(methodName) ? 1 : 0) && isNonZero(Reflector.matchesTypes(paramTypes, method.getParameterTypes()) ? 1 : 0)) {
                return method;
            }
        }
        return null;
    }

    /**
     * Collects every declared method with exactly this name, whatever its parameters; the array is
     * empty when none match.
     */
    public static Method[] getMethods(final Class clazz, final String methodName) {
        final ArrayList<Method> list = new ArrayList<Method>();
        final Method[] declaredMethods = clazz.getDeclaredMethods();
        for (int n = ReflectorMethod.intTable[0]; isLess(n, declaredMethods.length); ++n) {
            final Method method = declaredMethods[n];
            if (isNonZero(method.getName().equals(methodName) ? 1 : 0)) {
                list.add(method);
            }
        }
        return list.toArray(new Method[list.size()]);
    }

    /**
     * Small comparison helpers used by the loops and checks above.
     */
    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNonPositive(final int n) {
        return n <= 0;
    }

    /**
     * Fills fourteen constants at class load; among other uses, intTable[7] sizes stringTable and
     * intTable[8] sets the DES key length.
     */
    private static void initIntTable() {
        ReflectorMethod.intTable = new int[14];
        ReflectorMethod.intTable[0] = ("  ".length() & (" ".length() & ~"  ".length() | " ".length() << " ".length() - " ".length()) << "   ".length());
        ReflectorMethod.intTable[1] = " ".length();
        ReflectorMethod.intTable[2] = "  ".length();
        ReflectorMethod.intTable[3] = "   ".length();
        ReflectorMethod.intTable[4] = (0x64 ^ 0x60);
        ReflectorMethod.intTable[5] = 0x5b ^ 0x7a ^ (0xf ^ 0x2b);
        ReflectorMethod.intTable[6] = 0x4a ^ 0x4c;
        ReflectorMethod.intTable[7] = 0xf4 ^ 0xa1 ^ (0x55 ^ 7);
        ReflectorMethod.intTable[8] = 0x6a ^ 0x6d ^ (0x69 ^ 0x66);
        ReflectorMethod.intTable[9] = 0x66 ^ 0x6f;
        ReflectorMethod.intTable[10] = 0x82 ^ 0x92 ^ (0x96 ^ 0x8c);
        ReflectorMethod.intTable[11] = 0x8d ^ 0xc5 ^ (0x2d ^ 0x6e);
        ReflectorMethod.intTable[12] = 0x57 ^ 0x5b;
        ReflectorMethod.intTable[13] = 0xcf ^ 0xc2;
    }

    private static void initStringTable() {
        // The array is created before the early return, so later reads of stringTable find an
        // array even when no pieces were loaded.
        stringTable = new String[ReflectorMethod.intTable[7]];
        if (encodedTable == null) return;
        // Each entry pairs an encoded text with the key that follows it, so encodedTable is
        // consumed two pieces at a time.
        ReflectorMethod.stringTable[ReflectorMethod.intTable[0]] = decodeXor(ReflectorMethod.encodedTable[ReflectorMethod.intTable[0]], ReflectorMethod.encodedTable[ReflectorMethod.intTable[1]]);
        ReflectorMethod.stringTable[ReflectorMethod.intTable[1]] = decodeXor(ReflectorMethod.encodedTable[ReflectorMethod.intTable[2]], ReflectorMethod.encodedTable[ReflectorMethod.intTable[3]]);
        ReflectorMethod.stringTable[ReflectorMethod.intTable[2]] = decodeXor(ReflectorMethod.encodedTable[ReflectorMethod.intTable[4]], ReflectorMethod.encodedTable[ReflectorMethod.intTable[5]]);
        ReflectorMethod.stringTable[ReflectorMethod.intTable[3]] = decryptBlowfish(ReflectorMethod.encodedTable[ReflectorMethod.intTable[6]], ReflectorMethod.encodedTable[ReflectorMethod.intTable[7]]);
        ReflectorMethod.stringTable[ReflectorMethod.intTable[4]] = decodeXor(ReflectorMethod.encodedTable[ReflectorMethod.intTable[8]], ReflectorMethod.encodedTable[ReflectorMethod.intTable[9]]);
        ReflectorMethod.stringTable[ReflectorMethod.intTable[5]] = decryptDes(ReflectorMethod.encodedTable[ReflectorMethod.intTable[10]], ReflectorMethod.encodedTable[ReflectorMethod.intTable[11]]);
        ReflectorMethod.stringTable[ReflectorMethod.intTable[6]] = decodeXor(ReflectorMethod.encodedTable[ReflectorMethod.intTable[12]], ReflectorMethod.encodedTable[ReflectorMethod.intTable[13]]);
        // The pieces are no longer needed once decoded.
        ReflectorMethod.encodedTable = null;
    }

    // The encoded strings are stored in the source file name recorded in the stack trace
    private static void loadEncodedTable() {
        // Takes the source file name from a frame of a fresh stack trace.
        final String fileName = new Exception().getStackTrace()[ReflectorMethod.intTable[0]].getFileName();
        // An ordinary identifier-style file name carries no pieces, so encodedTable stays null and
        // initStringTable returns early.
        if (fileName.matches("[\\w$]+\\.java")) return;
        // Keeps the text after the first U+00E4 marker and before the last U+00FC marker, then
        // splits it at each U+00F6.
        ReflectorMethod.encodedTable = fileName.substring(fileName.indexOf("\u00e4") + ReflectorMethod.intTable[1], fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }

    /**
     * Base64-decodes the text as UTF-8, then XORs each character with the key character at its
     * position modulo the key length; a five-character text with a two-character key uses key
     * positions 0, 1, 0, 1, 0.
     */
    private static String decodeXor(final String s, final String key) {
        final String s2 = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        int n = 0;
        final char[] charArray = key.toCharArray();
        for (final char c : s2.toCharArray()) {
            sb.append((char)(c ^ charArray[n % charArray.length]));
            ++n;
        }
        return String.valueOf(sb);
    }

    /**
     * The Blowfish key is the 16-byte MD5 digest of s2, the cipher mode comes from intTable[2],
     * and any failure prints the error and yields null.
     */
    private static String decryptBlowfish(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            instance.init(ReflectorMethod.intTable[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Same scheme as decryptBlowfish, except that the MD5 digest is cut to intTable[8] bytes to
     * form the DES key.
     */
    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), ReflectorMethod.intTable[8]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(ReflectorMethod.intTable[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
