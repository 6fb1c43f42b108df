/*
 * Null-safe equality: two nulls match; otherwise a.equals(b) decides.
 */
package cloud.priravo.utils;

public final class ObjectUtils {

    public static boolean equal(Object a, Object b){
        return a==null ? b==null : a.equals(b);
    }
}
