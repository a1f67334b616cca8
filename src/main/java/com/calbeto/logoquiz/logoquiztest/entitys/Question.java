package com.calbeto.logoquiz.logoquiztest.entitys;

public class Question extends Logo
{
    private Logo mLogo;
    private boolean mFlag;

    public Question(){}

    public Question(int resId, String name, int level) {
        super(resId, name, level);
    }

    /**
     * This constructor skips Logo's fields, so name is null and the inherited methods that use it
     * will throw.
     */
    public Question(Logo mLogo, boolean mFlag)
    {
        this.mFlag = mFlag;
        this.mLogo = mLogo;
    }

    public static Question[] getQuestionLevel(Logo logo)
    {
        // Only level 1 has questions; any other level returns null, so callers must check for it.
        switch ((int)logo.getLevel())
        {
            case 1 :
                return Question.getQuestionCase01(logo);
            default:
                return null;

        }
    }

    private static Question[] getQuestionCase01(Logo logo)
    {
        // The array has four slots but all of them are null.
        Question[] questions = new Question[4];

        return questions;
    }

    public Logo getLogo()
    {
        return mLogo;
    }
}
