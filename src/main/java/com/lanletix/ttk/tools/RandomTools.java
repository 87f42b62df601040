/*
 * Draws integers uniformly from one shared Random.
 */
package com.lanletix.ttk.tools;

import java.util.Random;

public class RandomTools {

    private static final Random RANDOM = new Random();

    /**
     * [min, max] 之间的随机整数（含两端）
     */
    public static int getRandomInt(int min, int max) {
        // max must be at least min, or nextInt throws. For example, min 3 and max 5 call
        // nextInt(3), giving 3 to 5.
        return min + RANDOM.nextInt(max - min + 1);
    }
}
