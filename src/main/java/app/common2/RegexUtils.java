/*
 * Tests a string against a regular expression, compiling the pattern anew on every call.
 */
package app.common2;

import java.util.regex.Pattern;

public class RegexUtils {
    /**
     * 正则匹配
     */
    public static boolean matches(String ip, String regsu) {
        boolean tempB;
        //定义正则表达式
        String regex = regsu;
        //判断是否与正则表达式匹配
        if (Pattern.compile(regex).matcher(ip).find()) {
            //返回判断信息
            tempB = true;
        } else {
            //返回判断信息
            tempB = false;
        }

        return tempB;
    }

}
