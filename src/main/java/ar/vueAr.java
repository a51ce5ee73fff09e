package ar;

import java.awt.Color;
import java.awt.Event;
import java.awt.Font;

import seldevia.Cvue;

/**
 * Vue de l'automate
 *
 */
public class vueAr extends Cvue {

	// automate associé
	private Cac acPere;
	// adaptatif à la surface offscreen
	private float tailleCellHoriz;
	private float tailleCellVertic;
	// offsets padding sous taille de case
	private float offsTailleCaseH;
	private float offsTailleCaseV;
	// taille des cases en pixels
	private int largeurCell, hauteurCell;
	// liés à la grille
	private int nbCellHoriz, nbCellVertic;
	// buffer de caractère pour l'affichage d'une cellule
	private char[] CarCel;

	public vueAr (Cac parent) {
			// appel de Cvue avec 3 paramètres
 		super(Color.black, Color.white, REPRANISOTROPIC);
		this.acPere=parent;
    	setForeground(Color.red);
		// Only the first slot is drawn.
		CarCel=new char[2];
	}

	public vueAr (Cac parent, Color couleurDessin, Color couleurFond) {
 		super(couleurDessin, couleurFond, REPRANISOTROPIC);
		this.acPere=parent;
		CarCel=new char[2];
    	setForeground(Color.red);
    }

	/**
	 * recalcule la taille des cases selon la grille en cours, puis réaffiche la grille
	 */
	public void setNewTaille() {
		// The buffer is resized before the cell sizes are derived from it and the grid is redrawn.
		redimGrBuff();
		setTailleCell(acPere.grille.getNbCellHoriz(), acPere.grille.getNbCellVertic());
		peintFond();
		acPere.grille.affGrille();
		repaint();
	}

	// affectation tailles case selon résolutions et tailles de panelVue
	public void setTailleCell(int nbCellHoriz, int nbCellVertic) {
		this.nbCellHoriz=nbCellHoriz;
		this.nbCellVertic=nbCellVertic;
		// Cell size in logical units. For example, a width of 500 over 50 cells gives 10.
		tailleCellHoriz =lLargeur/this.nbCellHoriz;
		tailleCellVertic =lHauteur/this.nbCellVertic;
		// A padding of 1 is used only when a cell is larger than 4 units.
		offsTailleCaseH =(tailleCellHoriz >4) ? 1:0;
		offsTailleCaseV =(tailleCellVertic >4) ? 1:0;
		// Capped below at 1 so very small cells never shrink to zero pixels.
		largeurCell=Math.max(lLongueurToRX(tailleCellHoriz -2*offsTailleCaseH)-1,1);
		hauteurCell=Math.max(lLongueurToRY(tailleCellVertic -2*offsTailleCaseV)-1,1);
		// police en fonction de la taille des cases
		grBuff.setFont(new Font(grBuff.getFont().getName(),Font.PLAIN,lLongueurToRY(tailleCellVertic)));
	}

	// dessin d'une cellule par son caractère
	public void affCell(int x, int y, byte CV) {
		// les cellules au repos ne sont pas dessinées
		if (CV=='#') return;
		grBuff.setColor(Color.black);
		CarCel[0]=(char)CV;

		grBuff.drawChars(CarCel, 0, 1, lToRX(x*tailleCellHoriz), lToRY((y+1)*tailleCellVertic));

	}

	public void peintFond() { effaceFond(); }

	public void affGr (boolean dessus) {}

	/**
	 * permet par click de souris de faire passer la cellule à l'état suivant,
	 * puis met à jour la vue
	 */

	public boolean mouseDown(Event evt, int x, int y) {
		// Clicks are ignored while the automaton runs, so a generation in progress is not edited.
		if (acPere.isRunning) return false;
			// pointeur de la cellule dans la grille
			int PosX= (int)((rToLX(x)/tailleCellHoriz));
			int PosY= (int)((rToLY(y)/tailleCellVertic));
			// Clicks outside the grid are ignored rather than indexing outside the cell array.
			if (PosX<0 || PosX >acPere.grille.getNbCellHoriz()-1 || PosY< 0 || PosY>acPere.grille.getNbCellVertic()-1)return false;
			// récup valeur actuelle
			char valCell=(char) acPere.grille.getCellule(PosX, PosY);
			// position de la valeur dans la table
			int posCell=0;
			// The last matching index wins. A value absent from Cregles.etats leaves posCell at 0,
			// so the cell moves to etats[1].
			for (int i=0; i<Cac.MAXNBETATS; i++) {if (valCell == Cregles.etats[i]) posCell=i;}
			// incrémentation de l'index
			valCell=Cregles.etats[(posCell+1)%Cac.MAXNBETATS];
			acPere.grille.setCellule(PosX,PosY,(byte) valCell);
			// Redraws the whole grid after changing one cell.
			acPere.grille.affGrille();
			repaint();
			return true;

				}

}
