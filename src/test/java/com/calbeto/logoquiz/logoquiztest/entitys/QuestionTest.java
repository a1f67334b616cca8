/*
 * Checks Question.getQuestionLevel. For each level-1 logo it must return four choices, all from
 * level 1, with distinct names and one of them the logo itself. Over ten rounds the right choice
 * must land at each of the four positions, and for a level-2 logo the method returns null. Runs as
 * a plain JUnit test.
 */
package com.calbeto.logoquiz.logoquiztest.entitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class QuestionTest {

    @Test
    public void levelOneGivesTheLogoAndThreeOthersOfItsLevelInRandomOrder() {
        // Collects every position at which the asked logo appeared, across all rounds.
        Set<Integer> rightAt = new HashSet<>();
        for (int round = 0; round < 10; round++) {
            for (Logo logo : new Level(1).levelLogos) {
                Question[] q = Question.getQuestionLevel(logo);
                Set<String> names = new HashSet<>();
                for (int i = 0; i < 4; i++) {
                    assertEquals(1, q[i].getLogo().getLevel());
                    names.add(q[i].getLogo().getName());
                    // Compared by reference: the right choice holds the very Logo object that was
                    // passed in.
                    if (q[i].getLogo() == logo) rightAt.add(i);
                }
                assertEquals(4, q.length);
                assertEquals(4, names.size());
                assertTrue(names.contains(logo.getName()));
            }
        }
        assertEquals(4, rightAt.size()); // the right image is not always in one place
        assertNull(Question.getQuestionLevel(new Level(2).levelLogos[0]));
    }
}
