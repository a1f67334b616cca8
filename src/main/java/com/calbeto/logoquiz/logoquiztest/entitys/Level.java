/*
 * Defines the nineteen logo levels of the game and works out progress figures from them. A Level
 * is built from its number, and the constructor fills its logo array from a fixed table in
 * initLevelLogos, one block of twenty-four Logo objects per level. The static helpers build a
 * fresh array of levels and then ask each level how many of its logos are done and how many more
 * done logos the player needs before it opens. Those answers come from each Logo's own checks and
 * from the totals UserData returns, which are fetched again on every call, so nothing here caches
 * progress.
 */
package com.calbeto.logoquiz.logoquiztest.entitys;

import android.content.Context;

import com.calbeto.logoquiz.logoquiztest.R;

/**
 * Pairs a level number with the logos it holds. A Level has no progress state of its own, so every
 * count is recomputed from the Context passed in.
 */
public class Level {

    /**
     * Level number, 1 to 19 for a usable level. It selects the logo table and the unlock
     * threshold, and it is passed to each Logo's done checks.
     */
    private int level;
    /**
     * Logos of this level in table order, or null when the number has no table. It is public and
     * not final, so callers can read it or replace it directly.
     */
    public Logo[] levelLogos;

    /**
     * Any int is accepted, but only 1 to 19 produce a logo array. Other values leave levelLogos
     * null, and the count methods would then fail when they loop over it.
     */
    public Level(final int level) {
        this.level = level;
        // The table method reads its parameter, not the field, so swapping these two assignments
        // would not change the result.
        levelLogos = initLevelLogos(level);
    }

    /**
     * Builds a new array of all nineteen levels on each call and creates every Logo again. A
     * caller that loops over it pays for 19 levels of 24 logos each time.
     */
    public static Level[] getAllLevels() {
        // The array size and the loop bound must both match the cases in initLevelLogos. A larger
        // bound would create levels whose logo arrays are null.
        Level[] result = new Level[19];
        // Starts at 1 so the level number matches the switch cases. Slot i - 1 holds level i, so
        // level 19 lands in index 18.
        for (int i = 1; i <= 19; i++) {
            result[i - 1] = new Level(i);
        }
        return result;
    }

    /**
     * The quiz mode offers only level 1.
     */
    public static Level[] getAllQuizLevels() {
        // A fresh level 1 is built on every call, with its own Logo objects, separate from any
        // returned by getAllLevels.
        return new Level[]{new Level(1)};
    }

    /**
     * Counts finished levels, walking them in order and stopping at the first unfinished level
     * that is still locked. An unfinished level that is already open is skipped without ending the
     * walk. For example, level 1 is complete, level 2 is open but incomplete, level 3 is complete,
     * and level 4 is incomplete and locked. That gives 1, then no change, then 2, then a stop, so
     * the result is 2.
     */
    public static int getLevelCompletedCount(Context context) {
        int result = 0;
        Level[] allLevels = getAllLevels();
        // Levels are visited from 1 upward, and the early stop depends on this order.
        for (Level lvl : allLevels) {
            // A full level counts even if its unlock threshold is not yet met, because this test
            // runs before the lock check.
            if (lvl.levelLogos.length == lvl.getDoneLogosCount(context)) {
                result++;
            } else if (lvl.getMoreToGo(context) > 0) {
                // stop counting at the first level that is still locked
                break;
            }
        }
        // When every level is finished the walk never breaks and the result is 19.
        return result;
    }

    /**
     * Counts the levels whose unlock threshold is met by the player's total of done logos,
     * fetching that total again through getMoreToGo for each level. The thresholds never fall as
     * the level rises, so the result is the number of leading open levels. With 30 logos done,
     * levels 1 to 4 pass (thresholds 0, 0, 12 and 26), level 5 needs 44, and the result is 4.
     */
    public static int getLevelUnlockedCount(Context context) {
        int result = 0;
        Level[] allLevels = getAllLevels();
        for (Level lvl : allLevels) {
            // Zero or below means the threshold is reached, and exactly at the threshold counts as
            // open. With 12 done, level 3 gives 12 - 12 = 0 and is counted.
            if (lvl.getMoreToGo(context) <= 0) {
                result++;
            }
        }
        // Levels 1 and 2 have threshold 0, so while the total is not negative the result is at
        // least 2.
        return result;
    }

    /**
     * Same as getLevelUnlockedCount but uses the quiz progress count, over the levels of
     * getAllQuizLevels.
     */
    public static int getLevelUnlockedQuizCount(Context context) {
        // Only level 1 is checked, and its threshold is 0, so the result is 1 whenever the quiz
        // total is zero or more.
        int result = 0;
        Level[] allLevels = getAllQuizLevels();
        for (Level lvl : allLevels) {
            // Uses the same zero-or-below rule as getLevelUnlockedCount, applied to the quiz
            // threshold of each level.
            if (lvl.getMoreToQuizGo(context) <= 0) {
                result++;
            }
        }
        return result;
    }

    /**
     * Returns the logo table for one level number. Each case from 1 through 19 builds a new array
     * of twenty-four Logo objects. Each Logo pairs an entry from R.drawable with a lower-case name
     * string, words separated by single spaces, plus the same number as its case. Array order here
     * is the order the logos keep in levelLogos.
     */
    private Logo[] initLevelLogos(int level) {
        // Level numbers are matched exactly, with no range check before the switch.
        switch (level) {
            // Level 1 is also the only level getAllQuizLevels offers, so this block is the whole
            // set used in quiz mode.
            case 1:
                return new Logo[]{
                        new Logo(R.drawable.ic_facebook, "facebook", 1),
                        new Logo(R.drawable.ic_apple, "apple", 1),
                        new Logo(R.drawable.ic_lacoste, "lacoste", 1),
                        new Logo(R.drawable.ic_playstation, "playstation", 1),
                        new Logo(R.drawable.ic_ebay, "ebay", 1),
                        new Logo(R.drawable.ic_citroen, "citroen", 1),
                        new Logo(R.drawable.ic_twitter, "twitter", 1),
                        new Logo(R.drawable.ic_pinterest, "pinterest", 1),
                        new Logo(R.drawable.ic_shell, "shell", 1),
                        new Logo(R.drawable.ic_google, "google", 1),
                        new Logo(R.drawable.ic_michelin, "michelin", 1),
                        new Logo(R.drawable.ic_mcdonalds, "mcdonalds", 1),
                        new Logo(R.drawable.ic_dell, "dell", 1),
                        new Logo(R.drawable.ic_dominos, "dominos", 1),
                        new Logo(R.drawable.ic_pepsi, "pepsi", 1),
                        new Logo(R.drawable.ic_oreo, "oreo", 1),
                        new Logo(R.drawable.ic_lenovo, "lenovo", 1),
                        new Logo(R.drawable.ic_vans, "vans", 1),
                        new Logo(R.drawable.ic_lg, "lg", 1),
                        new Logo(R.drawable.ic_youtube, "youtube", 1),
                        new Logo(R.drawable.ic_wordpress, "wordpress", 1),
                        new Logo(R.drawable.ic_skype, "skype", 1),
                        new Logo(R.drawable.ic_nickelodeon, "nickelodeon", 1),
                        new Logo(R.drawable.ic_nike, "nike", 1)};

            case 2:
                return new Logo[]{
                        new Logo(R.drawable.ic_mysql, "mysql", 2),
                        new Logo(R.drawable.ic_rexona, "rexona", 2),
                        new Logo(R.drawable.ic_ea_sports, "ea sports", 2),
                        new Logo(R.drawable.ic_wwf, "wwf", 2),
                        new Logo(R.drawable.ic_coca_cola, "coca cola", 2),
                        new Logo(R.drawable.ic_redbull, "redbull", 2),
                        new Logo(R.drawable.ic_japan_airlines, "japan airlines", 2),
                        new Logo(R.drawable.ic_carrefour, "carrefour", 2),
                        new Logo(R.drawable.ic_boeing, "boeing", 2),
                        new Logo(R.drawable.ic_rolex, "rolex", 2),
                        new Logo(R.drawable.ic_kappa, "kappa", 2),
                        new Logo(R.drawable.ic_new_balance, "new balance", 2),
                        new Logo(R.drawable.ic_panasonic, "panasonic", 2),
                        new Logo(R.drawable.ic_louis_vuitton, "louis vuitton", 2),
                        new Logo(R.drawable.ic_lexus, "lexus", 2),
                        new Logo(R.drawable.ic_kfc, "kfc", 2),
                        new Logo(R.drawable.ic_zara, "zara", 2),
                        new Logo(R.drawable.ic_walmart, "walmart", 2),
                        new Logo(R.drawable.ic_max_mara, "max mara", 2),
                        new Logo(R.drawable.ic_allianz, "allianz", 2),
                        new Logo(R.drawable.ic_kelloggs, "kelloggs", 2),
                        new Logo(R.drawable.ic_bmw, "bmw", 2),
                        new Logo(R.drawable.ic_asics, "asics", 2),
                        new Logo(R.drawable.ic_mazda, "mazda", 2)};

            case 3:
                return new Logo[]{new Logo(R.drawable.ic_umbro, "umbro", 3),
                        new Logo(R.drawable.ic_python, "python", 3),
                        new Logo(R.drawable.ic_lipton, "lipton", 3),
                        new Logo(R.drawable.ic_evernote, "evernote", 3),
                        new Logo(R.drawable.ic_chrome, "chrome", 3),
                        new Logo(R.drawable.ic_fila, "fila", 3),
                        new Logo(R.drawable.ic_android, "android", 3),
                        new Logo(R.drawable.ic_alfa_romeo, "alfa romeo", 3),
                        new Logo(R.drawable.ic_cartoon_network, "cartoon network", 3),
                        new Logo(R.drawable.ic_baskin_robbins, "baskin robbins", 3),
                        new Logo(R.drawable.ic_explorer, "explorer", 3),
                        new Logo(R.drawable.ic_hilton, "hilton", 3),
                        new Logo(R.drawable.ic_gatorade, "gatorade", 3),
                        new Logo(R.drawable.ic_mac_os, "mac os", 3),
                        new Logo(R.drawable.ic_land_rover, "land rover", 3),
                        new Logo(R.drawable.ic_mtv, "mtv", 3),
                        new Logo(R.drawable.ic_monster, "monster", 3),
                        new Logo(R.drawable.ic_opera, "opera", 3),
                        new Logo(R.drawable.ic_nestle, "nestle", 3),
                        new Logo(R.drawable.ic_renault, "renault", 3),
                        new Logo(R.drawable.ic_picasa, "picasa", 3),
                        new Logo(R.drawable.ic_walkman, "walkman", 3),
                        new Logo(R.drawable.ic_spotify, "spotify", 3),
                        new Logo(R.drawable.ic_wella, "wella", 3)};

            case 4:
                return new Logo[]{new Logo(R.drawable.ic_bp, "bp", 4),
                        new Logo(R.drawable.ic_instagram, "instagram", 4),
                        new Logo(R.drawable.ic_cisco, "cisco", 4),
                        new Logo(R.drawable.ic__tous, "tous", 4),
                        new Logo(R.drawable.ic_gmail, "gmail", 4),
                        new Logo(R.drawable.ic_avast, "avast", 4),
                        new Logo(R.drawable.ic_hugo_boss, "hugo boss", 4),
                        new Logo(R.drawable.ic_seven_up, "seven up", 4),
                        new Logo(R.drawable.ic_tnt, "tnt", 4),
                        new Logo(R.drawable.ic_icbc, "icbc", 4),
                        new Logo(R.drawable.ic_yahoo, "yahoo", 4),
                        new Logo(R.drawable.ic_henkel, "henkel", 4),
                        new Logo(R.drawable.ic_mastercard, "mastercard", 4),
                        new Logo(R.drawable.ic_windows, "windows", 4),
                        new Logo(R.drawable.ic_linkedin, "linkedin", 4),
                        new Logo(R.drawable.ic_danone, "danone", 4),
                        new Logo(R.drawable.ic_volkswagen, "volkswagen", 4),
                        new Logo(R.drawable.ic_giorgio_armani, "giorgio armani", 4),
                        new Logo(R.drawable.ic_baidu, "baidu", 4),
                        new Logo(R.drawable.ic_bing, "bing", 4),
                        new Logo(R.drawable.ic_ecko, "ecko", 4),
                        new Logo(R.drawable.ic_linux, "linux", 4),
                        new Logo(R.drawable.ic_atari, "atari", 4),
                        new Logo(R.drawable.ic_honda, "honda", 4)};

            case 5:
                return new Logo[]{new Logo(R.drawable.ic_nespresso, "nespresso", 5),
                        new Logo(R.drawable.ic_icq, "icq", 5),
                        new Logo(R.drawable.ic_nbc, "nbc", 5),
                        new Logo(R.drawable.ic_the_independent, "the independent", 5),
                        new Logo(R.drawable.ic_lufthansa, "lufthansa", 5),
                        new Logo(R.drawable.ic_sap, "sap", 5),
                        new Logo(R.drawable.ic_mlb, "mlb", 5),
                        new Logo(R.drawable.ic_burger_king, "burger king", 5),
                        new Logo(R.drawable.ic_pilot, "pilot", 5),
                        new Logo(R.drawable.ic_msn, "msn", 5),
                        new Logo(R.drawable.ic_google_earth, "google earth", 5),
                        new Logo(R.drawable.ic_google_gucci, "gucci", 5),
                        new Logo(R.drawable.ic_airbnb, "airbnb", 5),
                        new Logo(R.drawable.ic_western_digital, "western digital", 5),
                        new Logo(R.drawable.ic_wikipedia, "wikipedia", 5),
                        new Logo(R.drawable.ic_yves_rocher, "yves rocher", 5),
                        new Logo(R.drawable.ic_tic_tac, "tic tac", 5),
                        new Logo(R.drawable.ic_hp, "hp", 5),
                        new Logo(R.drawable.ic_olympic, "olympic", 5),
                        new Logo(R.drawable.ic_beats, "beats", 5),
                        new Logo(R.drawable.ic_taco_bell, "taco bell", 5),
                        new Logo(R.drawable.ic_twice, "twice", 5),
                        new Logo(R.drawable.ic_motorola, "motorola", 5),
                        new Logo(R.drawable.ic_ubisoft, "ubisoft", 5)};

            case 6:
                return new Logo[]{new Logo(R.drawable.ic_xbox, "xbox", 6),
                        new Logo(R.drawable.ic_oracle, "oracle", 6),
                        new Logo(R.drawable.ic_forbes, "forbes", 6),
                        new Logo(R.drawable.ic_gillette, "gillette", 6),
                        new Logo(R.drawable.ic_pringles, "pringles", 6),
                        new Logo(R.drawable.ic_american_eagle, "american eagle", 6),
                        new Logo(R.drawable.ic_converse, "converse", 6),
                        new Logo(R.drawable.ic_dreamworks, "dreamworks", 6),
                        new Logo(R.drawable.ic_malibu, "malibu", 6),
                        new Logo(R.drawable.ic_true_religion, "true religion", 6),
                        new Logo(R.drawable.ic_black_berry, "black berry", 6),
                        new Logo(R.drawable.ic_paul_frank, "paul frank", 6),
                        new Logo(R.drawable.ic_sprite, "sprite", 6),
                        new Logo(R.drawable.ic_dunhill, "dunhill", 6),
                        new Logo(R.drawable.ic_fossil, "fossil", 6),
                        new Logo(R.drawable.ic_cadillac, "cadillac", 6),
                        new Logo(R.drawable.ic_block_buster, "block buster", 6),
                        new Logo(R.drawable.ic_fanta, "fanta", 6),
                        new Logo(R.drawable.ic_ati, "ati", 6),
                        new Logo(R.drawable.ic_fedex, "fedex", 6),
                        new Logo(R.drawable.ic_izod, "izod", 6),
                        new Logo(R.drawable.ic_target, "target", 6),
                        new Logo(R.drawable.ic_air_canada, "air canada", 6),
                        new Logo(R.drawable.ic_arco_gas, "arco gas", 6)};

            case 7:
                return new Logo[]{new Logo(R.drawable.ic_cpecc, "cpecc", 7),
                        new Logo(R.drawable.ic_airtel, "airtel", 7),
                        new Logo(R.drawable.ic_ascari, "ascari", 7),
                        new Logo(R.drawable.ic_vodafone, "vodafone", 7),
                        new Logo(R.drawable.ic_audi, "audi", 7),
                        new Logo(R.drawable.ic_lamborghini, "lamborghini", 7),
                        new Logo(R.drawable.ic_atlanta_falcons, "atlanta falcons", 7),
                        new Logo(R.drawable.ic_nevada, "nevada", 7),
                        new Logo(R.drawable.ic_nintendo, "nintendo", 7),
                        new Logo(R.drawable.ic_chicago_bears, "chicago bears", 7),
                        new Logo(R.drawable.ic_bitcoin, "bitcoin", 7),
                        new Logo(R.drawable.ic_filmax, "filmax", 7),
                        new Logo(R.drawable.ic_airbus, "airbus", 7),
                        new Logo(R.drawable.ic_burton, "burton", 7),
                        new Logo(R.drawable.ic_united_airlines, "united airlines", 7),
                        new Logo(R.drawable.ic_juicy_fruit, "juicy fruit", 7),
                        new Logo(R.drawable.ic_magnum, "magnum", 7),
                        new Logo(R.drawable.ic_gq, "gq", 7),
                        new Logo(R.drawable.ic_reebok, "reebok", 7),
                        new Logo(R.drawable.ic_dasani, "dasani", 7),
                        new Logo(R.drawable.ic_speedo, "speedo", 7),
                        new Logo(R.drawable.ic_morgan_stanley, "morgan stanley", 7),
                        new Logo(R.drawable.ic_sears, "sears", 7),
                        new Logo(R.drawable.ic_chevrolet, "chevrolet", 7)};

            case 8:
                return new Logo[]{new Logo(R.drawable.ic_think_cube, "think cube", 8),
                        new Logo(R.drawable.ic_six_flags, "six flags", 8),
                        new Logo(R.drawable.ic_jeep, "jeep", 8),
                        new Logo(R.drawable.ic_duracell, "duracell", 8),
                        new Logo(R.drawable.ic_good_year, "good year", 8),
                        new Logo(R.drawable.ic_maybach, "maybach", 8),
                        new Logo(R.drawable.ic_emachines, "emachines", 8),
                        new Logo(R.drawable.ic_crocs, "crocs", 8),
                        new Logo(R.drawable.ic_pontiac, "pontiac", 8),
                        new Logo(R.drawable.ic_calvin_klein, "calvin klein", 8),
                        new Logo(R.drawable.ic_firefox, "firefox", 8),
                        new Logo(R.drawable.ic_hotwheels, "hotwheels", 8),
                        new Logo(R.drawable.ic_kate_spade, "kate spade", 8),
                        new Logo(R.drawable.ic_fendi, "fendi", 8),
                        new Logo(R.drawable.ic_citi, "citi", 8),
                        new Logo(R.drawable.ic_post_it, "post it", 8),
                        new Logo(R.drawable.ic_gap, "gap", 8),
                        new Logo(R.drawable.ic_g_starraw, "g starraw", 8),
                        new Logo(R.drawable.ic_disney, "disney", 8),
                        new Logo(R.drawable.ic_mars, "mars", 8),
                        new Logo(R.drawable.ic_best_buy, "best buy", 8),
                        new Logo(R.drawable.ic_pbs, "pbs", 8),
                        new Logo(R.drawable.ic_nautica, "nautica", 8),
                        new Logo(R.drawable.ic_lesportsac, "lesportsac", 8)};

            case 9:
                return new Logo[]{new Logo(R.drawable.ic_nvidia, "nvidia", 9),
                        new Logo(R.drawable.ic_kraft, "kraft", 9),
                        new Logo(R.drawable.ic_under_armour, "under armour", 9),
                        new Logo(R.drawable.ic_chloe, "chloe", 9),
                        new Logo(R.drawable.ic_iams, "iams", 9),
                        new Logo(R.drawable.ic_budweiser, "budweiser", 9),
                        new Logo(R.drawable.ic_nissan, "nissan", 9),
                        new Logo(R.drawable.ic_starbucks, "starbucks", 9),
                        new Logo(R.drawable.ic_checkers, "checkers", 9),
                        new Logo(R.drawable.ic_omega, "omega", 9),
                        new Logo(R.drawable.ic_discover, "discover", 9),
                        new Logo(R.drawable.ic_kangol, "kangol", 9),
                        new Logo(R.drawable.ic_grey_goose, "grey goose", 9),
                        new Logo(R.drawable.ic_rovio, "rovio", 9),
                        new Logo(R.drawable.ic_exxon, "exxon", 9),
                        new Logo(R.drawable.ic_dole, "dole", 9),
                        new Logo(R.drawable.ic_bic, "bic", 9),
                        new Logo(R.drawable.ic_sprint, "sprint", 9),
                        new Logo(R.drawable.ic_porsche, "porsche", 9),
                        new Logo(R.drawable.ic_aston_martin, "aston martin", 9),
                        new Logo(R.drawable.ic_united_way, "united way", 9),
                        new Logo(R.drawable.ic_haagen_dazs, "haagen dazs", 9),
                        new Logo(R.drawable.ic_applebees, "applebees", 9),
                        new Logo(R.drawable.ic_carlsberg, "carlsberg", 9)};

            case 10:
                return new Logo[]{new Logo(R.drawable.ic_kodak, "kodak", 10),
                        new Logo(R.drawable.ic_kit_kat, "kit kat", 10),
                        new Logo(R.drawable.ic_ihop, "ihop", 10),
                        new Logo(R.drawable.ic_pantene, "pantene", 10),
                        new Logo(R.drawable.ic_heineken, "heineken", 10),
                        new Logo(R.drawable.ic_pampers, "pampers", 10),
                        new Logo(R.drawable.ic_petsmart, "petsmart", 10),
                        new Logo(R.drawable.ic_white_castle, "white castle", 10),
                        new Logo(R.drawable.ic_kpmg, "kpmg", 10),
                        new Logo(R.drawable.ic_energizer, "energizer", 10),
                        new Logo(R.drawable.ic_toblerone, "toblerone", 10),
                        new Logo(R.drawable.ic_netflix, "netflix", 10),
                        new Logo(R.drawable.ic_durex, "durex", 10),
                        new Logo(R.drawable.ic_lowes, "lowes", 10),
                        new Logo(R.drawable.ic_quaker, "quaker", 10),
                        new Logo(R.drawable.ic_amoco, "amoco", 10),
                        new Logo(R.drawable.ic_doritos, "doritos", 10),
                        new Logo(R.drawable.ic_hello_kitty, "hello kitty", 10),
                        new Logo(R.drawable.ic_dr_pepper, "dr pepper", 10),
                        new Logo(R.drawable.ic_powerade, "powerade", 10),
                        new Logo(R.drawable.ic_dior, "dior", 10),
                        new Logo(R.drawable.ic_ups, "ups", 10),
                        new Logo(R.drawable.ic_verizon, "verizon", 10),
                        new Logo(R.drawable.ic_dairyqueen, "dairyqueen", 10)};

            case 11:
                return new Logo[]{new Logo(R.drawable.ic_schweppes, "schweppes", 11),
                        new Logo(R.drawable.ic_hersheys, "hersheys", 11),
                        new Logo(R.drawable.ic_kia, "kia", 11),
                        new Logo(R.drawable.ic_maserati, "maserati", 11),
                        new Logo(R.drawable.ic_memrise, "memrise", 11),
                        new Logo(R.drawable.ic_nestea, "nestea", 11),
                        new Logo(R.drawable.ic_ing, "ing", 11),
                        new Logo(R.drawable.ic_subway, "subway", 11),
                        new Logo(R.drawable.ic_playboy, "playboy", 11),
                        new Logo(R.drawable.ic_billboard, "billboard", 11),
                        new Logo(R.drawable.ic_android_studio, "android studio", 11),
                        new Logo(R.drawable.ic_marlboro, "marlboro", 11),
                        new Logo(R.drawable.ic_pelikan, "pelikan", 11),
                        new Logo(R.drawable.ic_dunkin_donuts, "dunkin donuts", 11),
                        new Logo(R.drawable.ic_lotus, "lotus", 11),
                        new Logo(R.drawable.ic_body_glove, "body glove", 11),
                        new Logo(R.drawable.ic_john_deere, "john deere", 11),
                        new Logo(R.drawable.ic_carhartt, "carhartt", 11),
                        new Logo(R.drawable.ic_auchan, "auchan", 11),
                        new Logo(R.drawable.ic_buick, "buick", 11),
                        new Logo(R.drawable.ic_att, "att", 11),
                        new Logo(R.drawable.ic_economist, "economist", 11),
                        new Logo(R.drawable.ic_dodge, "dodge", 11),
                        new Logo(R.drawable.ic_blizzard, "blizzard", 11)};


            case 12:
                return new Logo[]{new Logo(R.drawable.ic_avira, "avira", 12),
                        new Logo(R.drawable.ic_cbs, "cbs", 12),
                        new Logo(R.drawable.ic_angry_birds, "angry birds", 12),
                        new Logo(R.drawable.ic_batman, "batman", 12),
                        new Logo(R.drawable.ic_loreal, "loreal", 12),
                        new Logo(R.drawable.ic_china_telecom, "china telecom", 12),
                        new Logo(R.drawable.ic_diners_club, "diners club", 12),
                        new Logo(R.drawable.ic_chase, "chase", 12),
                        new Logo(R.drawable.ic_asiana, "asiana", 12),
                        new Logo(R.drawable.ic_deutsche_bank, "deutsche bank", 12),
                        new Logo(R.drawable.ic_daemon, "daemon", 12),
                        new Logo(R.drawable.ic_amd, "amd", 12),
                        new Logo(R.drawable.ic_acdc, "acdc", 12),
                        new Logo(R.drawable.ic_panini, "panini", 12),
                        new Logo(R.drawable.ic_swift, "swift", 12),
                        new Logo(R.drawable.ic_triumph, "triumph", 12),
                        new Logo(R.drawable.ic_nasa, "nasa", 12),
                        new Logo(R.drawable.ic_dropbox, "dropbox", 12),
                        new Logo(R.drawable.ic_china_mobile, "china mobile", 12),
                        new Logo(R.drawable.ic_alibaba, "alibaba", 12),
                        new Logo(R.drawable.ic_petco, "petco", 12),
                        new Logo(R.drawable.ic_ericsson, "ericsson", 12),
                        new Logo(R.drawable.ic_tom_tailor, "tom tailor", 12),
                        new Logo(R.drawable.ic_chiquita, "chiquita", 12)};


            case 13:
                return new Logo[]{new Logo(R.drawable.ic_jx_holdings, "jx holdings", 13),
                        new Logo(R.drawable.ic_zte, "zte", 13),
                        new Logo(R.drawable.ic_oceanic, "oceanic", 13),
                        new Logo(R.drawable.ic_tor, "tor", 13),
                        new Logo(R.drawable.ic_kinder, "kinder", 13),
                        new Logo(R.drawable.ic_kohls, "kohls", 13),
                        new Logo(R.drawable.ic_intersnack, "intersnack", 13),
                        new Logo(R.drawable.ic_real_madrid, "real madrid", 13),
                        new Logo(R.drawable.ic_tivo, "tivo", 13),
                        new Logo(R.drawable.ic_sanyo, "sanyo", 13),
                        new Logo(R.drawable.ic_shazam, "shazam", 13),
                        new Logo(R.drawable.ic_sonic, "sonic", 13),
                        new Logo(R.drawable.ic_athletes_foot, "athletes foot", 13),
                        new Logo(R.drawable.ic_continental, "continental", 13),
                        new Logo(R.drawable.ic_ubs, "ubs", 13),
                        new Logo(R.drawable.ic_cadbury, "cadbury", 13),
                        new Logo(R.drawable.ic_vale, "vale", 13),
                        new Logo(R.drawable.ic_oce, "oce", 13),
                        new Logo(R.drawable.ic_best_western, "best western", 13),
                        new Logo(R.drawable.ic_pagani, "pagani", 13),
                        new Logo(R.drawable.ic_budget, "budget", 13),
                        new Logo(R.drawable.ic_dove, "dove", 13),
                        new Logo(R.drawable.ic_mclaren, "mclaren", 13),
                        new Logo(R.drawable.ic_skittles, "skittles", 13)};

            case 14:
                return new Logo[]{new Logo(R.drawable.ic_pokemon, "pokemon", 14),
                        new Logo(R.drawable.ic_sheraton, "sheraton", 14),
                        new Logo(R.drawable.ic_zurich, "zurich", 14),
                        new Logo(R.drawable.ic_popeyes, "popeyes", 14),
                        new Logo(R.drawable.ic_tropicana, "tropicana", 14),
                        new Logo(R.drawable.ic_sunkist, "sunkist", 14),
                        new Logo(R.drawable.ic_arbys, "arbys", 14),
                        new Logo(R.drawable.ic_paper_mate, "paper mate", 14),
                        new Logo(R.drawable.ic_quiznos, "quiznos", 14),
                        new Logo(R.drawable.ic_foot_locker, "foot locker", 14),
                        new Logo(R.drawable.ic_hallmark, "hallmark", 14),
                        new Logo(R.drawable.ic_lexmark, "lexmark", 14),
                        new Logo(R.drawable.ic_midas, "midas", 14),
                        new Logo(R.drawable.ic_snapple, "snapple", 14),
                        new Logo(R.drawable.ic_wilson, "wilson", 14),
                        new Logo(R.drawable.ic_bigboy, "bigboy", 14),
                        new Logo(R.drawable.ic_fiat, "fiat", 14),
                        new Logo(R.drawable.ic_aaa, "aaa", 14),
                        new Logo(R.drawable.ic_godaddy, "godaddy", 14),
                        new Logo(R.drawable.ic_toysrus, "toysrus", 14),
                        new Logo(R.drawable.ic_wii, "wii", 14),
                        new Logo(R.drawable.ic_sega, "sega", 14),
                        new Logo(R.drawable.ic_seagate, "seagate", 14),
                        new Logo(R.drawable.ic_star_fox, "star fox", 14)};

            case 15:
                return new Logo[]{new Logo(R.drawable.ic_columbia, "columbia", 15),
                        new Logo(R.drawable.ic_wwe, "wwe", 15),
                        new Logo(R.drawable.ic_nexus, "nexus", 15),
                        new Logo(R.drawable.ic_hertz, "hertz", 15),
                        new Logo(R.drawable.ic_skoda, "skoda", 15),
                        new Logo(R.drawable.ic_discord, "discord", 15),
                        new Logo(R.drawable.ic_vaio, "vaio", 15),
                        new Logo(R.drawable.ic_taize, "taize", 15),
                        new Logo(R.drawable.ic_twitch, "twitch", 15),
                        new Logo(R.drawable.ic_logitech, "logitech", 15),
                        new Logo(R.drawable.ic_swarovski, "swarovski", 15),
                        new Logo(R.drawable.ic_suse, "suse", 15),
                        new Logo(R.drawable.ic_avg, "avg", 15),
                        new Logo(R.drawable.ic_bata, "bata", 15),
                        new Logo(R.drawable.ic_knorr, "knorr", 15),
                        new Logo(R.drawable.ic_air_china, "air china", 15),
                        new Logo(R.drawable.ic_lenta, "lenta", 15),
                        new Logo(R.drawable.ic_thai_airways, "thai airways", 15),
                        new Logo(R.drawable.ic_albertsons, "albertsons", 15),
                        new Logo(R.drawable.ic_baileys, "baileys", 15),
                        new Logo(R.drawable.ic_interjet, "interjet", 15),
                        new Logo(R.drawable.ic_tdk, "tdk", 15),
                        new Logo(R.drawable.ic_anz, "anz", 15),
                        new Logo(R.drawable.ic_pacha, "pacha", 15)};

            case 16:
                return new Logo[]{new Logo(R.drawable.ic_ahold, "ahold", 16),
                        new Logo(R.drawable.ic_nordstorm, "nordstorm", 16),
                        new Logo(R.drawable.ic_banana_republic, "banana republic", 16),
                        new Logo(R.drawable.ic_zoopla, "zoopla", 16),
                        new Logo(R.drawable.ic_fidorka, "fidorka", 16),
                        new Logo(R.drawable.ic_descente, "descente", 16),
                        new Logo(R.drawable.ic_paramount, "paramount", 16),
                        new Logo(R.drawable.ic_barilla, "barilla", 16),
                        new Logo(R.drawable.ic_yandex, "yandex", 16),
                        new Logo(R.drawable.ic_tesco, "tesco", 16),
                        new Logo(R.drawable.ic_eroski, "eroski", 16),
                        new Logo(R.drawable.ic_novartis, "novartis", 16),
                        new Logo(R.drawable.ic_freenet, "freenet", 16),
                        new Logo(R.drawable.ic_cheerios, "cheerios", 16),
                        new Logo(R.drawable.ic_winter_fresh, "winter fresh", 16),
                        new Logo(R.drawable.ic_storebrand, "storebrand", 16),
                        new Logo(R.drawable.ic_campina, "campina", 16),
                        new Logo(R.drawable.ic_tatneft, "tatneft", 16),
                        new Logo(R.drawable.ic_ica, "ica", 16),
                        new Logo(R.drawable.ic_simply, "simply", 16),
                        new Logo(R.drawable.ic_milky_way, "milky way", 16),
                        new Logo(R.drawable.ic_bim, "bim", 16),
                        new Logo(R.drawable.ic_easyjet, "easyjet", 16),
                        new Logo(R.drawable.ic_kmart, "kmart", 16)};

            case 17:
                return new Logo[]{new Logo(R.drawable.ic_moncler, "moncler", 17),
                        new Logo(R.drawable.ic_basf, "basf", 17),
                        new Logo(R.drawable.ic_kawasaki, "kawasaki", 17),
                        new Logo(R.drawable.ic_maersk, "maersk", 17),
                        new Logo(R.drawable.ic_galbani, "galbani", 17),
                        new Logo(R.drawable.ic_bakoma, "bakoma", 17),
                        new Logo(R.drawable.ic_spark, "spark", 17),
                        new Logo(R.drawable.ic_anic, "anic", 17),
                        new Logo(R.drawable.ic_dulux, "dulux", 17),
                        new Logo(R.drawable.ic_mercadona, "mercadona", 17),
                        new Logo(R.drawable.ic_colgate, "colgate", 17),
                        new Logo(R.drawable.ic_valvoline, "valvoline", 17),
                        new Logo(R.drawable.ic_afl, "afl", 17),
                        new Logo(R.drawable.ic_hummel, "hummel", 17),
                        new Logo(R.drawable.ic_sixt, "sixt", 17),
                        new Logo(R.drawable.ic_argos, "argos", 17),
                        new Logo(R.drawable.ic_quick, "quick", 17),
                        new Logo(R.drawable.ic_funai, "funai", 17),
                        new Logo(R.drawable.ic_artega, "artega", 17),
                        new Logo(R.drawable.ic_varta, "varta", 17),
                        new Logo(R.drawable.ic_navigon, "navigon", 17),
                        new Logo(R.drawable.ic_proximus, "proximus", 17),
                        new Logo(R.drawable.ic_manner, "manner", 17),
                        new Logo(R.drawable.ic_norwegian, "norwegian", 17)};

            case 18:
                return new Logo[]{new Logo(R.drawable.ic_dolomiti, "dolomiti", 18),
                        new Logo(R.drawable.ic_lu, "lu", 18),
                        new Logo(R.drawable.ic_colruyt, "colruyt", 18),
                        new Logo(R.drawable.ic_hmv, "hmv", 18),
                        new Logo(R.drawable.ic_oxxo, "oxxo", 18),
                        new Logo(R.drawable.ic_omv, "omv", 18),
                        new Logo(R.drawable.ic_soriana, "soriana", 18),
                        new Logo(R.drawable.ic_dnb, "dnb", 18),
                        new Logo(R.drawable.ic_arcelik, "arcelik", 18),
                        new Logo(R.drawable.ic_empik, "empik", 18),
                        new Logo(R.drawable.ic_circa, "circa", 18),
                        new Logo(R.drawable.ic_rolling_stones, "rolling stones", 18),
                        new Logo(R.drawable.ic_mexx, "mexx", 18),
                        new Logo(R.drawable.ic_blu_ray, "blu ray", 18),
                        new Logo(R.drawable.ic_polaroid, "polaroid", 18),
                        new Logo(R.drawable.ic_cif, "cif", 18),
                        new Logo(R.drawable.ic_elkjop, "elkjop", 18),
                        new Logo(R.drawable.ic_bradesco, "bradesco", 18),
                        new Logo(R.drawable.ic_orbit, "orbit", 18),
                        new Logo(R.drawable.ic_telecom, "telecom", 18),
                        new Logo(R.drawable.ic_miu_miu, "miu miu", 18),
                        new Logo(R.drawable.ic_asda, "asda", 18),
                        new Logo(R.drawable.ic_jbl, "jbl", 18),
                        new Logo(R.drawable.ic_coors, "coors", 18)};

            case 19:
                return new Logo[]{new Logo(R.drawable.ic_arcor, "archor", 19),
                        new Logo(R.drawable.ic_bosch, "bosch", 19),
                        new Logo(R.drawable.ic_cnet, "cnet", 19),
                        new Logo(R.drawable.ic_diablo, "diablo", 19),
                        new Logo(R.drawable.ic_google_play, "google play", 19),
                        new Logo(R.drawable.ic_hankook, "hankook", 19),
                        new Logo(R.drawable.ic_bridge_stone, "bridge stone", 19),
                        new Logo(R.drawable.ic_del_monte, "del monte", 19),
                        new Logo(R.drawable.ic_sporcle, "sporcle", 19),
                        new Logo(R.drawable.ic_virgin, "virgin", 19),
                        new Logo(R.drawable.ic_kookaburra, "kookaburra", 19),
                        new Logo(R.drawable.ic_lifespa, "lifespa", 19),
                        new Logo(R.drawable.ic_merrell, "merrell", 19),
                        new Logo(R.drawable.ic_minecraft, "minecraft", 19),
                        new Logo(R.drawable.ic_novo_nordisk, "novo nordisk", 19),
                        new Logo(R.drawable.ic_oral_b, "oral b", 19),
                        new Logo(R.drawable.ic_sony_alpha, "sony alpha", 19),
                        new Logo(R.drawable.ic_steam, "steam", 19),
                        new Logo(R.drawable.ic_texaco, "texaco", 19),
                        new Logo(R.drawable.ic_unilever, "unilever", 19),
                        new Logo(R.drawable.ic_uno_x, "uno x", 19),
                        new Logo(R.drawable.ic_voltas, "voltas", 19),
                        new Logo(R.drawable.ic_wolfskin, "wolfskin", 19),
                        new Logo(R.drawable.ic_you_beauty, "you beauty", 19)};

            // Any number outside 1 to 19, including 0 and negatives, ends here. getAllLevels and
            // getAllQuizLevels only build numbers inside the range, so they never reach this
            // branch.
            default:
                return null;
        }
    }

    /**
     * Asks each logo of this level whether it is done, passing this level's number along with the
     * Context, and returns how many answer yes. The result runs from 0 to the array length of 24.
     * getLevelCompletedCount compares it with levelLogos.length to decide whether a level is
     * finished.
     */
    public int getDoneLogosCount(Context context) {
        int result = 0;
        for (Logo logo : levelLogos) {
            // Passes this level's number, the same value each Logo received in initLevelLogos.
            if (logo.isDone(context, level)) {
                result++;
            }
        }
        return result;
    }

    /**
     * Walks the logos like getDoneLogosCount but uses each logo's quiz check, so normal and quiz
     * progress are counted apart. The result also runs from 0 to 24.
     */
    public int getDoneLogosQuizCount(Context context) {
        int result = 0;
        for (Logo logo : levelLogos) {
            if (logo.isQuizDone(context, level)) {
                result++;
            }
        }
        return result;
    }

    /**
     * Returns how many more done logos the player needs before this level opens: the level's
     * threshold minus the total of logos done across the game. Zero or less means the level is
     * open, and a negative value shows how far past the threshold the player is. For level 6 with
     * 50 done, 64 - 50 leaves 14 to go; with 70 done the result is -6.
     */
    public int getMoreToGo(Context context) {
        // The total is fetched from UserData on every call, so the answer follows progress without
        // any refresh step. The cost is one UserData call per level checked.
        int logosCount = UserData.getCountLogosDone(context);
        // Switches on the field set in the constructor, so the answer depends only on which level
        // this is and on the current total.
        switch (level) {
            case 1:
                // Levels 1 and 2 have threshold 0, so they are open from the start whenever the
                // total is zero or more.
                return 0 - logosCount;
            case 2:
                return 0 - logosCount;
            case 3:
                // From level 3 on the threshold grows with the level. The gaps between
                // neighbouring levels run 12, 14, 18, 20, 22, 24, 24, 26, 26, 28, 28, 30, 30, and
                // then 20 for each of the last four steps.
                return 12 - logosCount;
            case 4:
                return 26 - logosCount;
            case 5:
                return 44 - logosCount;
            case 6:
                return 64 - logosCount;
            case 7:
                return 86 - logosCount;
            case 8:
                return 110 - logosCount;
            case 9:
                return 134 - logosCount;
            case 10:
                return 160 - logosCount;
            case 11:
                return 186 - logosCount;
            case 12:
                return 214 - logosCount;
            case 13:
                return 242 - logosCount;
            case 14:
                return 272 - logosCount;
            case 15:
                return 302 - logosCount;
            case 16:
                return 322 - logosCount;
            case 17:
                return 342 - logosCount;
            case 18:
                return 362 - logosCount;
            case 19:
                // This is the highest threshold, so a total of 382 or more opens every level.
                return 382 - logosCount;
            default:
                // Numbers outside 1 to 19 report 0, which getLevelUnlockedCount counts as open.
                // The level lists never build such numbers.
                return 0;
        }
    }

    /**
     * Uses the same thresholds as getMoreToGo but subtracts the quiz total, so quiz unlocking is
     * tracked apart from the main game. The two tables are separate copies, so editing one leaves
     * the other unchanged.
     */
    public int getMoreToQuizGo(Context context) {
        // Fetched from UserData's quiz total, not the main total that getMoreToGo uses.
        int logosCount = UserData.getCountLogosQuizDone(context);
        switch (level) {
            case 1:
                // Level 1 is the only level getAllQuizLevels offers. Its threshold is 0, so it is
                // open whenever the quiz total is not negative.
                return 0 - logosCount;
            case 2:
                return 0 - logosCount;
            case 3:
                return 12 - logosCount;
            case 4:
                return 26 - logosCount;
            case 5:
                return 44 - logosCount;
            case 6:
                return 64 - logosCount;
            case 7:
                return 86 - logosCount;
            case 8:
                return 110 - logosCount;
            case 9:
                return 134 - logosCount;
            case 10:
                return 160 - logosCount;
            case 11:
                return 186 - logosCount;
            case 12:
                return 214 - logosCount;
            case 13:
                return 242 - logosCount;
            case 14:
                return 272 - logosCount;
            case 15:
                return 302 - logosCount;
            case 16:
                return 322 - logosCount;
            case 17:
                return 342 - logosCount;
            case 18:
                return 362 - logosCount;
            case 19:
                return 382 - logosCount;
            // Numbers outside 1 to 19 report 0 here as well, which the quiz unlock count would
            // treat as open.
            default:
                return 0;
        }
    }


}
