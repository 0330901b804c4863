/*
 * Holds fixed level data as parallel arrays: an A–Z letter list, an answer string for each of 100
 * levels, a category label per level and an R.drawable entry per level. The answer list keeps a
 * filler string at index 0, so level n's answer sits at corretta[n], while type and foto start at
 * index 0, so the same level is at type[n-1] and foto[n-1]. For example, corretta[1] is "JAMES"
 * and foto[0] is R.drawable.james. The class has no methods, so callers read the arrays directly,
 * and any edit to one per-level array must be mirrored in the other two to keep them aligned.
 */
package sa.midavel;

/**
 * Only alfabeto is static, so the three per-level arrays are reached through a Livelli instance,
 * and each instance builds its own copies of them when it is created.
 */
public class Livelli {
    /**
     * The 26 capital letters in order, one per string, so index 0 is "A" and index 25 is "Z".
     * Every answer in corretta is spelled from these letters plus the space character, as in "TD
     * GARDEN" or "O NEAL", and the space has no entry here. The array is public, static and not
     * final, so any class can replace it or change its elements, and the change is seen by every
     * caller.
     */
    public static String[] alfabeto= {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
    /**
     * Answers in upper case, with words separated by single spaces. Index 0 holds a long run of
     * "A" ahead of the first level, which makes the numbers in the trailing comments match the
     * indices: "JAMES" is corretta[1] and "UNITED" is corretta[100]. It also makes this array one
     * element longer than type and foto (101 against 100). Real answers range from 3 characters
     * ("LUE") to 10 ("AIR CANADA"), so anything sized from an answer must handle both extremes.
     * The trailing notes, including the legend marks, are not read by the code; the stored
     * category is the one in type.
     */
    public String[] corretta = {
            "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA",
            "JAMES", //1
            "JORDAN",//2
            "LAKERS",//3
            "KERR",//4
            "TD GARDEN",//5
            "CURRY",//6
            "IVERSON",//7
            "DURANT",//8
            "BRYANT",//9
            "IRVING",//10
            "CELTICS",//11
            "O NEAL",//12   (Leggenda)
            "BULLS",//13
            "ANTHONY",//14
            "MCGRADY",//15
            "GEORGE",//16
            "LUE",//17
            "ORACLE",//18
            "BLAZERS",//19
            "BIRD",//20 (Leggenda)
            "HARDEN",//21
            "JOHNSON",//22  (Leggenda)
            "CAVS",//23
            "LEONARD", //24
            "PIERCE",//25
            "WESTBROOK",//26
            "HEAT",//27
            "MING",//28  (Leggenda)
            "STEVENS",//29
            "TOYOTA",//30
            "DAVIS",//31
            "GARNETT",//32
            "ROCKETS",//33
            "BALL",//34
            "ALLEN",//35  (Leggenda)
            "PAUL",//36
            "KNICKS",//37
            "BARKLEY",//38
            "BUTLER",//39
            "RODMAN",//40   (Leggenda)
            "POPOVICH",//41
            "MADISON",//42
            "NETS",//43
            "GREEN",//44
            "EWING",//45 (Leggenda)
            "OLADIPO",//46
            "HAWKS",//47
            "PIPPEN",//48 (Leggenda)
            "SIMMONS",//49
            "ERVING",//50  (Leggenda)
            "WARRIORS",//51
            "BEAL",//52
            "BROWN",//53
            "TARGET",//54
            "STOCKTON",//55  (Leggenda)
            "DEROZAN",//56
            "THOMAS",//57 (Leggenda)
            "SPURS",//58
            "KUZMA",//59
            "OLAJUWON",//60  (Leggenda)
            "WIZARDS",//61
            "RONDO",//62
            "DREXLER",//63 (Leggenda)
            "PACERS",//64
            "DONOVAN",//65
            "MODA",//66
            "THOMPSON",//67
            "MUTOMBO",//68 (Leggenda)
            "TATUM",//69
            "RAPTORS",//70
            "D ANTONI",//71
            "STAPLES",//72
            "MULLIN", //73 (Leggenda)
            "EMBIID",//74
            "PAYTON",//75 (Leggenda)
            "MAGIC", //76
            "LILLARD", //77
            "WILKINS", //78  (Leggenda)
            "CASEY",//79
            "AIR CANADA",//80
            "MITCHELL",//81
            "SIXERS",//82
            "PETROVIC", //83 (Leggenda)
            "ALDRIDGE",//84
            "KING",//85
            "PELICANS", //86
            "CAPELA",//87
            "MALONE",//88  (Leggenda)
            "LOWRY",//89
            "JABBAR",//90  (Leggenda)
            "SNYDER",//91
            "BARCLAYS",//92
            "NUGGETS",//93
            "TOWNS",//94
            "MILLER",//95
            "WALL",//96
            "KINGS",//97
            "ROBINSON",//98 (Leggenda)
            "SPOELSTRA",//99
            "UNITED",//100
            };

    /**
     * Category of each level as a lower-case string, indexed from zero: type[0] belongs to
     * corretta[1] ("JAMES"), so level n is type[n-1]. Only five values occur: "player", "legend",
     * "club", "coach" and "stadium". They are plain strings rather than constants, so any code
     * that branches on them has to use exactly these spellings.
     */
    public String[] type = {
            "player", //1
            "legend", //2
            "club", //3
            "coach", //4
            "stadium", //5
            "player", //6
            "legend", //7
            "player", //8
            "legend", //9
            "player", //10
            "club", //11
            "legend", //12
            "club", //13
            "player", //14
            "legend", //15
            "player", //16
            "coach", //17
            "stadium", //18
            "club", //19
            "legend", //20
            "player", //21
            "legend", //22
            "club", //23
            "player", //24
            "legend", //25
            "player", //26
            "club", //27
            "legend", //28
            "coach", //29
            "stadium", //30
            "player", //31
            "legend", //32
            "club", //33
            "player", //34
            "legend", //35
            "player", //36
            "club", //37
            "legend", //38
            "player", //39
            "legend", //40
            "coach", //41
            "stadium", //42
            "club", //43
            "player", //44
            "legend", //45
            "player", //46
            "club", //47
            "legend", //48
            "player", //49
            "legend", //50
            "club", //51
            "player", //52
            "coach", //53
            "stadium", //54
            "legend", //55
            "player", //56
            "legend", //57
            "club", //58
            "player", //59
            "legend", //60
            "club", //61
            "player", //62
            "legend", //63
            "club", //64
            "coach", //65
            "stadium", //66
            "player", //67
            "legend", //68
            "player", //69
            "club", //70
            "coach", //71
            "stadium", //72
            "legend", //73
            "player", //74
            "legend", //75
            "club", //76
            "player", //77
            "legend", //78
            "coach", //79
            "stadium", //80
            "player", //81
            "club", //82
            "legend", //83
            "player", //84
            "legend", //85
            "club", //86
            "player", //87
            "legend", //88
            "player", //89
            "legend", //90
            "coach", //91
            "stadium", //92
            "club", //93
            "player", //94
            "legend", //95
            "player", //96
            "club", //97
            "legend", //98
            "coach", //99
            "stadium" //100


    };


/**
 * One R.drawable entry per level, in the same zero-based order as type, so foto[n-1] goes with
 * corretta[n]. For example, foto[11] is R.drawable.neal for "O NEAL" and foto[40] is
 * R.drawable.pop for "POPOVICH". Entry names do not always repeat the answer, so the position
 * alone ties an entry to its level. final stops the field from being reassigned but does not stop
 * its elements from being changed.
 */
public final int[] foto = {
            R.drawable.james,
            R.drawable.jordan,
            R.drawable.lakers,
            R.drawable.kerr,
            R.drawable.td_garden,
            R.drawable.curry,
            R.drawable.iverson,
            R.drawable.durant,
            R.drawable.bryant,
            R.drawable.irving,
            R.drawable.celtics,
            R.drawable.neal,
            R.drawable.bulls,
            R.drawable.anthony,
            R.drawable.mcgrady,
            R.drawable.george,
            R.drawable.lue,
            R.drawable.oracle,
            R.drawable.blazers,
            R.drawable.bird,
            R.drawable.harden,
            R.drawable.johnson,
            R.drawable.cavaliers,
            R.drawable.leonard,
            R.drawable.pierce,
            R.drawable.westbrook,
            R.drawable.heat,
            R.drawable.ming,
            R.drawable.stevens,
            R.drawable.toyota,
            R.drawable.davis,
            R.drawable.garnett,
            R.drawable.rockets,
            R.drawable.ball,
            R.drawable.allen,
            R.drawable.paul,
            R.drawable.knicks,
            R.drawable.barkley,
            R.drawable.butler,
            R.drawable.rodman,
            R.drawable.pop,
            R.drawable.madison,
            R.drawable.nets,
            R.drawable.green,
            R.drawable.ewing,
            R.drawable.oladipo,
            R.drawable.hawks,
            R.drawable.pippen,
            R.drawable.simmons,
            R.drawable.erving,
            R.drawable.warriors,
            R.drawable.beal,
            R.drawable.brown,
            R.drawable.target,
            R.drawable.stockton,
            R.drawable.derozan,
            R.drawable.thomas,
            R.drawable.spurs,
            R.drawable.kuzma,
            R.drawable.olajuwon,
            R.drawable.wizards,
            R.drawable.rondo,
            R.drawable.drexler,
            R.drawable.pacers,
            R.drawable.donovan,
            R.drawable.moda,
            R.drawable.thompson,
            R.drawable.mutombo,
            R.drawable.tatum,
            R.drawable.raptors,
            R.drawable.antoni,
            R.drawable.staples,
            R.drawable.mullin,
            R.drawable.embiid,
            R.drawable.payton,
            R.drawable.magic,
            R.drawable.lillard,
            R.drawable.wilkins,
            R.drawable.casey,
            R.drawable.air_canada,
            R.drawable.mitchell,
            R.drawable.sixers,
            R.drawable.petrovic,
            R.drawable.aldridge,
            R.drawable.king,
            R.drawable.pelicans,
            R.drawable.capela,
            R.drawable.malone,
            R.drawable.lowry,
            R.drawable.jabbar,
            R.drawable.snyder,
            R.drawable.barclays,
            R.drawable.nuggets,
            R.drawable.towns,
            R.drawable.miller,
            R.drawable.wall,
            R.drawable.kings,
            R.drawable.robinson,
            R.drawable.spoelstra,
            R.drawable.united,
};
}
