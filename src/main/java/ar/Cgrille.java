package ar;

/**
 * Grille torique des cellules de l'automate
 */

public class Cgrille {

   static final int NORD =1;
   static final int NORDEST =2;
   static final int EST =3;
   static final int SUDEST =4;
   static final int SUD =5;
   static final int SUDOUEST =6;
   static final int OUEST =7;
   static final int NORDOUEST =8;
   private Cac acPere;
   // les val assoc aux cellules
   private byte[][] cellule;
   // taille de la grille
   private int tailleX, tailleY;

	public Cgrille(Cac parent, int x, int y) {
		acPere=parent;
		cellule= new byte[x][y];
		tailleX=x;
		tailleY=y;
		videGrille();
	}

	public int getNbCellHoriz() {return tailleX;}
	public int getNbCellVertic() {return tailleY;}

	// maniplation des cellules dans grille en cours
	public void videGrille() {
		for (int x=0; x<tailleX; x++) {
			for (int y=0; y<tailleY; y++) setCellule(x,y,acPere.VALREPOS);
		}
	}
	public void setCellule(int x, int y, byte val) {cellule[x][y]=val;}
	public byte getCellule(int x, int y) {return cellule[x][y];}
	private byte getVoisin (int x, int y, int direction) {
		switch (direction) {
			case NORD:
				// tailleY is added before subtracting so the % operand stays non-negative (Java %
				// keeps the sign). With y=0 and tailleY=50: (50+0-1)%50 = 49, which wraps to the
				// last row.
				return cellule[x][(tailleY + y - 1) % tailleY];
			case EST:
				return cellule[(x+1) % tailleX][y];
			case NORDEST:
				return cellule[(x + 1) % tailleX][(tailleY + y - 1) % tailleY];
			case SUD:
				return cellule[x][(tailleY + y+1) % tailleY];
			case SUDEST:
				return cellule[(x+1) % tailleX][(tailleY + y+1) % tailleY];
			case OUEST:
				return cellule[(tailleX + x - 1) % tailleX][y];
			case SUDOUEST:
				return cellule[(tailleX + x - 1) % tailleX][(tailleY + y+1) % tailleY];
			case NORDOUEST:
				return cellule[(tailleX + x - 1) % tailleX][(tailleY + y-1) % tailleY];
		}
		// An unknown direction returns the cell itself.
		return cellule[x][y];  // pour pas modif valeur
	}
	public String getVoisinage(int x, int y) {
		// Order is centre, north, east, south, west. The lookup keys depend on this exact order.
		return ""+(char) getCellule(x,y)+(char)getVoisin(x,y,NORD)
				+(char)getVoisin(x,y,EST)+(char)getVoisin(x,y,SUD)
				+(char)getVoisin(x,y,OUEST);
	}

	// affichage de toute la grille
	public void affGrille() {
		acPere.arVue.peintFond();
		for (int x=0; x<tailleX; x++) {
			for (int y=0; y<tailleY; y++) affCell(x,y);
		}
	}

	// affichage d'une cellule
	public void affCell(int x, int y) {
		acPere.arVue.affCell(x,y,cellule[x][y]);
	}

	// insertion d'une figure prédéfinie dans la grille.
	public void setFigure (int figNo) {
		// Clearing first leaves only the figure on the grid.
		videGrille();
		byte largFig=acPere.FIGURES[figNo][0][1];
		byte hautFig=acPere.FIGURES[figNo][0][0];
		// X is the column start and Y the row start. With tailleX=50 and a width of 4: X = 25-2 =
		// 23.
		int X=tailleX/2-largFig/2;
		int Y=tailleY/2-hautFig/2;
		// on oublie la 1re ligne qui donne les tailles
		for (int iFY=1; iFY<=hautFig; iFY++) {
			for (int iFX=0; iFX<largFig; iFX++) cellule[X+iFX][Y+iFY]=acPere.FIGURES[figNo][iFY][iFX];
		}
	}

}
