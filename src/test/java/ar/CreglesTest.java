/*
 * Tests the automaton through the program's window. Each test opens a window with
 * arLaunchTest.lance, then either loads a figure or sets cells by hand, advances generations
 * through the Pas handler, and checks the 50x50 grid. The window is disposed afterwards. Helpers
 * read the grid as one string or measure groups of occupied cells, and the last test checks the
 * rule table itself.
 */
package ar;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * L'automate : les figures et les règles dont elles dépendent, par Pas dans la fenêtre du programme.
 */
public class CreglesTest {

	arUI ui;
	Cac ac;

	@Before
	public void demarre() throws Exception {
		ui = arLaunchTest.lance();
		ac = ui.ac;
	}

	@After
	public void ferme() {
		ui.dispose();
	}

	/**
	 * AWT's Choice.select fires no item event, so the handler is called directly with null before
	 * stepping nbPas generations.
	 */
	void figure(int numero, int nbPas) {
		ui.chFigures.select(numero);
		ui.chFigures_itemStateChanged(null);
		pas(nbPas);
	}

	void pas(int nbPas) {
		for (int i=0; i<nbPas; i++) ui.btnPas_actionPerformed(null);
	}

	// la grille, colonne par colonne
	String etat() {
		StringBuilder sb = new StringBuilder();
		for (int x=0; x<50; x++)
			for (int y=0; y<50; y++) sb.append((char) ac.grille.getCellule(x,y));
		return sb.toString();
	}

	// tailles des vers (groupes de cellules voisines sur le tore), ceux qui portent un B seulement si avecB
	List<Integer> vers(boolean avecB) {
		boolean[][] vu = new boolean[50][50];
		List<Integer> tailles = new ArrayList<Integer>();
		for (int x=0; x<50; x++)
			for (int y=0; y<50; y++) {
				if (vu[x][y] || ac.grille.getCellule(x,y)=='#') continue;
				int n = 0;
				boolean b = false;
				List<int[]> pile = new ArrayList<int[]>();
				pile.add(new int[] {x,y});
				vu[x][y] = true;
				while (!pile.isEmpty()) {
					int[] c = pile.remove(pile.size()-1);
					n++;
					b |= ac.grille.getCellule(c[0],c[1])=='B';
					// Adding 49 instead of subtracting 1 keeps coordinates non-negative, so %50
					// wraps around the torus; x=0 gives a west neighbour at 49.
					int[][] voisins = {{c[0]+1,c[1]},{c[0]+49,c[1]},{c[0],c[1]+1},{c[0],c[1]+49}};
					for (int[] v : voisins) {
						int vx = v[0]%50, vy = v[1]%50;
						if (!vu[vx][vy] && ac.grille.getCellule(vx,vy)!='#') {
							vu[vx][vy] = true;
							pile.add(new int[] {vx,vy});
						}
					}
				}
				// Groups without a B are kept only when avecB is false. Sorting lets the tests
				// compare against expected lists regardless of scan order.
				if (b || !avecB) tailles.add(n);
			}
		Collections.sort(tailles);
		return tailles;
	}

	@Test
	public void troisVersRampentSansChangerDeTaille() {
		figure(Cac.VERS3, 0);
		String depart = etat();
		pas(30);
		assertEquals(Arrays.asList(2, 4, 4), vers(false));
		assertTrue(vers(true).isEmpty());
		String maintenant = etat();
		// No cell occupied at the start may still be occupied after 30 steps, so every worm has
		// left its starting cells.
		for (int i=0; i<depart.length(); i++) assertFalse(depart.charAt(i)!='#' && maintenant.charAt(i)!='#');
	}

	@Test
	public void lePlusPetitVersSeReproduit() {
		figure(Cac.VERS1, 10);
		assertEquals(Arrays.asList(4, 4, 4), vers(true));
		// les enfants se reproduisent à leur tour
		pas(40);
		assertTrue(vers(true).size() >= 9);
	}

	@Test
	public void laBoucleGardeSaFormeEtSesCommandesTournent() {
		figure(Cac.BOUCLE2s, 0);
		String depart = etat();
		for (int t=1; t<=36; t++) {
			pas(1);
			// Only the occupied/empty pattern is compared, so the loop keeps its shape while its
			// contents change. The t==1 check proves that something did change.
			assertEquals(depart.replaceAll("[^#]", "x"), etat().replaceAll("[^#]", "x"));
			if (t==1) assertNotEquals(depart, etat());
		}
		// 36 cases : en 36 générations chaque commande a fait le tour
		assertEquals(depart, etat());
	}

	@Test
	public void laTeteTourneSelonSaCommande() {
		ui.btnEfface_actionPerformed(null);
		ac.grille.setCellule(10,10,(byte)'L');
		ac.grille.setCellule(10,11,(byte)'^');
		ac.grille.setCellule(20,10,(byte)'R');
		ac.grille.setCellule(20,11,(byte)'^');
		pas(1);
		assertEquals('<', ac.grille.getCellule(10,10));
		assertEquals('>', ac.grille.getCellule(20,10));
	}

	@Test
	public void laQueueEmetSonPropreVirage() {
		ui.btnEfface_actionPerformed(null);
		// o à l'ouest d'une flèche vers le nord : virage à gauche ; o à l'est : à droite
		ac.grille.setCellule(10,10,(byte)'^');
		ac.grille.setCellule(9,10,(byte)'o');
		ac.grille.setCellule(20,10,(byte)'^');
		ac.grille.setCellule(21,10,(byte)'o');
		pas(1);
		assertEquals('L', ac.grille.getCellule(10,10));
		assertEquals('R', ac.grille.getCellule(20,10));
	}

	@Test
	public void laTableEstTrieeSansDoublonEtTourneAvecLaGrille() {
		String etats = new String(Cregles.etats);
		String fleches = "^>v<^";
		List<String> cles = new ArrayList<String>();
		for (String[] ligne : Cregles.regles) cles.add(ligne[0]);
		for (int i=0; i<Cregles.regles.length; i++) {
			String cle = Cregles.regles[i][0], etat = Cregles.regles[i][1];
			// A strict increase from the previous key proves both the sorted order needed by the
			// binary search and the absence of duplicate keys.
			assertTrue(i==0 || Cregles.regles[i-1][0].compareTo(cle)<0);
			assertEquals(5, cle.length());
			assertEquals(1, etat.length());
			for (char c : (cle+etat).toCharArray()) assertTrue(etats.indexOf(c)>=0);
			// le quart de tour de la règle est aussi dans la table
			char[] r = (cle.charAt(0)+""+cle.charAt(4)+cle.substring(1,4)+etat).toCharArray();
			for (int j=0; j<r.length; j++) if (fleches.indexOf(r[j])>=0) r[j] = fleches.charAt(fleches.indexOf(r[j])+1);
			// The rotated key must exist and map to the rotated state.
			int k = cles.indexOf(new String(r, 0, 5));
			assertTrue(k>=0);
			assertEquals(new String(r, 5, 1), Cregles.regles[k][1]);
		}
	}
}
