/*
 * Builds multiple-choice rounds for a logo. getQuestionLevel picks a builder by the logo's level.
 * For level 1 it returns four Question entries in random order, each wrapping a logo and flagging
 * whether it is the correct answer.
 */
package com.calbeto.logoquiz.logoquiztest.entitys;

import java.util.ArrayList;
import java.util.Collections;

public class Question extends Logo
{
    private Logo mLogo;
    private boolean mCorrect;

    public Question(){}

    public Question(int resId, String name, int level) {
        super(resId, name, level);
    }

    public Question(Logo logo, boolean correct)
    {
        this.mCorrect = correct;
        this.mLogo = logo;
    }

    public static Question[] getQuestionLevel(Logo logo)
    {
        switch (logo.getLevel())
        {
            case 1 :
                return Question.getQuestionCase01(logo);
            // Any level other than 1 gives null, so callers must check before using the array.
            default:
                return null;

        }
    }

    private static Question[] getQuestionCase01(Logo logo)
    {
        // This logo, flagged right, and three other logos of its level, in random order.
        ArrayList<Question> list = new ArrayList<>();
        list.add(new Question(logo, true));
        ArrayList<Logo> others = new ArrayList<>();
        for (Logo other : new Level(logo.getLevel()).levelLogos)
        {
            if (!other.getName().equals(logo.getName()))
            {
                others.add(other);
            }
        }
        Collections.shuffle(others);
        // The level must hold at least three logos whose names differ from this one; with fewer,
        // others.get throws IndexOutOfBoundsException.
        for (int i = 0; i < 3; i++)
        {
            list.add(new Question(others.get(i), false));
        }
        Collections.shuffle(list);
        return list.toArray(new Question[4]);
    }

    public Logo getLogo()
    {
        return mLogo;
    }
}
