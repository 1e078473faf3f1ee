package com.other.util.diff;

import com.github.difflib.DiffUtils;
import com.github.difflib.UnifiedDiffUtils;
import java.util.Arrays;
import java.util.List;

/** Diffs two short texts and prints the difference with its context lines. */
public class DiffTest {

    public void testContext() {
        List<String> a = Arrays.asList("a", "b", "c", "e", "h", "j", "l", "m", "n", "p");
        List<String> b = Arrays.asList("b", "c", "d", "e", "f", "j", "k", "l", "m", "r", "s", "t");
        for (String line : UnifiedDiffUtils.generateUnifiedDiff("a", "b", a, DiffUtils.diff(a, b), 3)) {
            System.out.println(line);
        }
    }
}
