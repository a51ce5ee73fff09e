package ar;

import java.awt.Color;

import seldevia.Cprocess;

/**
 * A la base, les A.C. originaux ! avec un voisinage de 5 et 12  valeurs d'états
 * ( -> Cregles pour les régles...)
 */
public class Cac extends Cprocess {

	/**
	 * 5 matches the five characters built by Cgrille.getVoisinage: the cell plus its four
	 * orthogonal neighbours.
	 */
	static final int MAXNBVOISINS =5;
	static final int MAXNBETATS =12;
	static final int TAILLE_DEFAUT =50;

	// etat de la cellule au repos (case vide)
	static final byte VALREPOS =(byte)'#';

	// Figures à placer sur la grille
	// constantes pour le tableau des figures
	static final int VERS1=0;
	/**
	 * These indexes must follow both the order of FIGURES and the order of the figure items in
	 * arUI, because the selected list index is passed straight in as the figure number.
	 */
	static final int VERS3 =1;
	static final int VERS7 =2;
	static final int VERSS =3;
	static final int BOUCLE1 =4;
	static final int BOUCLE2s =5;

	// Grille de départ (juste pour fab des exemples, négligeable pour le process)
	// tableau des figures.
	// repose sur l'utilisation de #
	// figures à tailles variables par byte[0][0] et byte[0][1] (hauteur et largeur)
	static final byte[][][] FIGURES = {
				// VERS1
				{{4,1},{'B'},{'^'},{'S'},{'^'}},
				// VERS3
				{{5,4},{'>','S','>','L'},{'#','#','#','#'},{'>','S','#','#'},{'#','#','#','#'},{'>','L','>','R'}},
				// VERS 7
				{{6,5},{'R','<','S','<','B'},{'#','#','#','#','^'},{'#','#','#','>','S'},{'#','#','>','L','#'},{'#','#','R','#','#'},{'#','#','^','#','#'}},
				// VERS S
				{{9,6},{'#','B','>','S','>','L'},{'S','^','#','#','#','#'},{'^','#','#','#','#','#'},{'S','<','#','#','#','#'},{'#','S','<','S','<','#'},{'#','#','#','#','S','<'},{'#','#','#','#','#','S'},{'#','#','#','#','S','^'},{'>','R','>','S','^','#'}},
			// petite boucle
			{{3,3},{'S','<','S'},{'v','#','^'},{'@','>','S'}},
			// boucle complexe
				{{10,8},{'#','#','#','S','<','S','#','#'},{'#','#','#','v','#','^','S','<'},{'#','#','#','S','v','#','#','S'},{'S','<','S','#','S','#','#','^'},{'v','#','^','S','<','#','>','S'},{'S','#','#','#','#','>','S','#'},{'>','S','v','#','#','S','#','#'},{'#','#','S','#','S','^','#','#'},{'#','#','v','#','^','#','#','#'},{'#','#','@','>','S','#','#','#'}}
			};

// ---------------------------------------------------------------------------------------------
// attributs de classe
// ---------------------------------------------------------------------------------------------

	private arUI appUI;

	// grilles de définition, une référencée par grille en cours, l'autre utilisée pour la nouvelle
	private Cgrille grille1, grille2;
	/**
	 * Always one of grille1 or grille2. geneSuiv writes into the other one.
	 */
	Cgrille grille;
	private String[][] lookup;

	byte nbEtats;
	vueAr arVue;

// ---------------------------------------------------------------------------------------------
// methodes standard de Cprocess
// ---------------------------------------------------------------------------------------------

	public Cac (arUI appUI, int tailleX, int tailleY) {
		super(appUI);
		this.appUI = appUI;
		arVue = new vueAr(this, Color.black, Color.white);
		this.vue = arVue;
		setGrille (tailleX, tailleY);
		setRegles();
	}

	// change la taille de la grille et recadre la vue
	public void setTaille (int tailleX, int tailleY) {
		// The grid must be replaced before initVue, because setNewTaille reads the cell counts
		// from grille.
		setGrille (tailleX, tailleY);
		initVue();
	}

	// (re)définit les règles de l'automate
	public boolean setRegles() {
		creeLookup();
		return true;
	}

// ---------------------------------------------------------------------------------------------
// méthodes spécifiques...
// ---------------------------------------------------------------------------------------------

	/**
	 * création des objets grille à appliquer aux attributs, et remise à zéro de la génération
	 */
	private void setGrille(int tailleX, int tailleY) {
		// Both grids get the same size. Any previous content is dropped.
		grille1 = new Cgrille(this, tailleX, tailleY);
		grille2 = new Cgrille(this, tailleX, tailleY);
		// choix arbitraire pour grille en cours
		grille = grille1;
		generation=0;
	}

	/**
	 * construction de la table de l'automate et fonction associée.
	 * (table déjà ordonnée)
 	 */
	private void creeLookup() {
		// Shares the Cregles.regles array; no copy is made.
		lookup = Cregles.regles;
	}

	/**
	 *  vide la grille et remet la génération à zéro
	 */
   public void effaceGrille() {  // part de 0, sans changement de règles
    	// Only the current grid is cleared. The other one is fully overwritten by the next
    	// geneSuiv.
    	grille.videGrille();
		generation = 0;
		grille.affGrille();
			arVue.repaint();
	}

	public void initVue() {arVue.setNewTaille();}

	/**
	 * calcul de la génération suivante
	 */
	public void geneSuiv () {
		// grille de destination de la nouvelle génération
		Cgrille gr = (grille==grille1) ? grille2 : grille1;
		// parcours de toutes les cellules
		for (int x=0; x<grille.getNbCellHoriz(); x++) {
			for (int y=0; y<grille.getNbCellVertic(); y++) {
				// voisinage de la case dont on va calculer la valeur
 				String st= grille.getVoisinage(x,y);
				// récup dans table après dichotomie
				int i1=0, i2=lookup.length-1;
				// Binary search over the whole table, so Cregles.regles must be sorted by
				// String.compareTo on column 0. The loop stops as soon as either
				// bound matches or the bounds are adjacent.
				while ((i2-i1)>1 && !st.equals(lookup[i2][0]) && !st.equals(lookup[i1][0])) {
					int id=(i1+i2)/2;
					if (st.compareTo(lookup[id][0])<0) i2=id; else i1=id;
				}
				// The new state is the first character of column 1. A neighbourhood with no
				// matching key falls back to VALREPOS, so unknown patterns turn into empty cells.
				if (st.equals(lookup[i1][0])) gr.setCellule(x,y, (byte) lookup[i1][1].charAt(0));
				else if (st.equals(lookup[i2][0])) gr.setCellule(x,y,(byte) lookup[i2][1].charAt(0));
				else gr.setCellule(x,y,VALREPOS);
			}
		}
		// The grids are swapped only after the full pass, so every cell is computed from the
		// previous generation. Writing into the current grid would mix old and new states.
		generation++;
		grille=gr;
		grille.affGrille();
		arVue.repaint();
		appUI.affGeneration();
	}

	/**
	 *  affichage des figures au centre de la grille
	 */
   public void ajoutFigure(int numero) {
		// remise des choses à zéro
		generation = 0;
		// The generation label is not refreshed here; callers do it.
		grille.setFigure(numero);
		grille.affGrille();
			arVue.repaint();
   	}

}
