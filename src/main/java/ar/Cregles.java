package ar;

import java.util.Map;
import java.util.TreeMap;

/**
 * Table des règles de l'automate : 12 états, voisinage de 5 (centre, nord, est, sud, ouest),
 * clés construites par Cgrille.getVoisinage.
 * Les vers : chaîne de cellules, chaque flèche pointe vers la suivante, une commande une case sur
 * deux ; la queue (1re case) lit la forme du ver et en émet les commandes, la tête (dernière case)
 * les exécute. Les boucles : chaîne fermée où les commandes tournent.
 */
public class Cregles {

	// les 12 états, # (repos) en premier : ordre du cycle de vueAr.mouseDown
	static final char[] etats = {'#','^','>','v','<','S','L','R','B','@','o','*'};

	// lignes {clé, nouvel état} triées par clé (String.compareTo) pour la dichotomie de Cac.geneSuiv ;
	// une clé absente donne # (Cac.VALREPOS)
	static final String[][] regles;

	static {
		// chaque règle écrite pour une seule orientation : clé de 5 caractères puis nouvel état
		String[] base = {
			// tapis roulant : une commande avance d'une case, une flèche prend la commande derrière elle
			"<##@S@", "<##BSB", "<##LBL", "<##LRL", "<##LSL", "<##R#R", "<##RBR", "<##RLR", "<##RSR", "<##S#S",
			"<##S@S", "<##SBS", "<##SLS", "<##SRS", "<##SSS", "<#@#S@", "<#B##B", "<#B#SB", "<#L##L", "<#L#BL",
			"<#L#RL", "<#L#SL", "<#R##R", "<#R#BR", "<#R#LR", "<#R#SR", "<#S##S", "<#S#@S", "<#S#BS", "<#S#LS",
			"<#S#RS", "<#S#SS", "<@##S@", "<B##SB", "<L###L", "<L##BL", "<L##RL", "<L##SL", "<R##BR", "<R##LR",
			"<R##SR", "<S###S", "<S##@S", "<S##BS", "<S##LS", "<S##RS", "<S##SS", "@##>>v", "@##@ov", "@##^<<",
			"@##^^<", "@##o@<", "@##v>v", "@#<#<<", "@#<#^<", "@#<#v<", "@#@#o>", "@#@^o>", "@#o^@<", "B##>>v",
			"B##^<<", "B##^^<", "B##v>v", "B#<#<<", "B#<#@<", "B#<#^<", "B#<#v<", "L##*>v", "L##*^<", "L##<>v",
			"L##>>v", "L##@>v", "L##^*<", "L##^<<", "L##^^<", "L##o*<", "L##o<<", "L##o@<", "L##o^<", "L##v>v",
			"L#*#<<", "L#*#>>", "L#*#@<", "L#*#^<", "L#*#v<", "L#<#<<", "L#<#@<", "L#<#^<", "L#<#v<", "R##*@<",
			"R##*^<", "R##*ov", "R##>>v", "R##>ov", "R##@ov", "R##^*<", "R##^<<", "R##^@<", "R##^^<", "R##^v<",
			"R##v>v", "R##vov", "R#*#<<", "R#*#>>", "R#*#@<", "R#*#^<", "R#*#v<", "R#<#<<", "R#<#@<", "R#<#^<",
			"R#<#v<", "S##*>v", "S##*^<", "S##<>v", "S##>>v", "S##@>v", "S##^*<", "S##^<<", "S##^@<", "S##^^<",
			"S##^v<", "S##v>v", "S#*#<<", "S#*#>>", "S#*#@<", "S#*#^<", "S#*#o>", "S#*#v<", "S#<#<<", "S#<#@<",
			"S#<#^<", "S#<#v<", "S#>#o>", "S#@#o>", "S#^#o>", "S#o#^<",
			// tête : une commande sans rien devant s'exécute (S et @ tout droit, L à gauche, R à droite)
			"@###o>", "@##^o^", "@##o>>", "L###*^", "L###>^", "L###o^", "R###*v", "R###>v", "R###ov", "S###*>",
			"S###>>", "S###o>",
			// tête : B devient la jonction *
			"B###>*",
			// tête : case vide pointée par une flèche -> emplacement provisoire @
			"####>@",
			// tête : l'emplacement prend la commande qui arrive derrière lui
			"@###BB", "@###LL", "@###RR", "@###SS",
			// queue : flèche sans rien derrière -> o
			"<####o", "<###Bo", "<###Lo", "<###Ro", "<###So",
			// queue : o reste tant qu'il ne voit ni commande, ni *, ni flèche pointée sur lui
			"o###<o", "o###^o", "o###vo",
			// queue : flèche avec o derrière -> commande de son propre virage
			"<##o#L", "<##oBL", "<##oRL", "<##oSL", "<#o##S", "<#o#BS", "<#o#LS", "<#o#RS", "<#o#SS", "<o###R",
			"<o##BR", "<o##LR", "<o##SR",
			// queue : commande sans rien derrière -> flèche vers sa seule flèche devant
			"B###<<", "B###^<", "B###v<",
			// fourche : commande avec plusieurs cases devant -> *
			"@#^<o*", "@#o>^*", "L#<v<*", "L#>^<*", "L#>^^*", "L#>v>*", "L#^^<*", "L#^v>*", "L><v<*", "L>>^^*",
			"L^<v<*", "R#<v<*", "R#>^<*", "R#>^v*", "R#^^<*", "R#^v>*", "R<<v<*", "R<<vv*", "R<>^v*", "R<>v>*",
			"R^<v<*", "S#<v<*", "S#>^<*", "S#>^^*", "S#>v>*", "S#^^<*", "S#^v>*", "S<<v<*", "S<<vv*", "S<>^<*",
			"S<>^v*", "S><v<*", "S><v^*", "S^<v<*",
			// fourche : case vide à côté de * seul -> flèche qui s'en éloigne
			"####*>",
			// fourche : * prend la commande de ses voisines (toutes pareilles, ou la seule qui diffère)
			"*###LL", "*###RR", "*###SS", "*#LLRR", "*#LLSS", "*#LRLR", "*#LSLS", "*#LSSL", "*#RLLR", "*#RLRL",
			"*#RRLL", "*#RRSS", "*#RSRS", "*#SLLS", "*#SLSL", "*#SRRS", "*#SRSR", "*#SSLL", "*#SSRR", "*#SSSS",
			"*LLLRR", "*LLLSS", "*LRRRL", "*LSSSL", "*RRRSS", "*RSSSR", "*SSSSS",
			// fourche : * qui voit o -> B, les vers se séparent
			"*###oB", "*##SoB", "*##oSB", "*#SSoB", "*#SoSB", "*#oSSB", "*SSSoB"
		};
		// les 4 orientations de chaque règle, triées par clé
		TreeMap<String,String> table = new TreeMap<String,String>();
		// The arrow cycle ends with ^ again, so charAt(p+1) turns < (p=3) into ^ without a modulo;
		// indexOf finds the first ^, so the last one is never looked up.
		String tourne = "^>v<^";
		for (String regle : base) {
			char[] r = regle.toCharArray();
			// Four quarter turns bring r back to the written rule; each orientation is stored
			// before turning, so the fourth turn is thrown away.
			for (int q=0; q<4; q++) {
				// The first 5 characters are the key and the 6th is the new state. A key produced
				// twice keeps the value of the last put.
				table.put(new String(r, 0, 5), new String(r, 5, 1));
				// quart de tour : N->E, E->S, S->O, O->N, et ^ -> > -> v -> < -> ^
				r = new char[] {r[0], r[4], r[1], r[2], r[3], r[5]};
				// All 6 characters are turned, including centre and result. Non-arrow states (#,
				// S, L, R, B, @, o, *) give indexOf -1 and stay as they are.
				for (int i=0; i<r.length; i++) {
					int p = tourne.indexOf(r[i]);
					if (p>=0) r[i] = tourne.charAt(p+1);
				}
			}
		}
		// A TreeMap iterates in ascending String.compareTo order, so regles comes out sorted with
		// unique keys, as the binary search needs.
		regles = new String[table.size()][];
		int i = 0;
		for (Map.Entry<String,String> e : table.entrySet()) regles[i++] = new String[] {e.getKey(), e.getValue()};
	}

}
