package ar;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Les travaux de la fenêtre (démarrage, figures, taille, Pas, Go/Stop, Efface, clic,
 * redimensionnement, fermeture), à travers le programme tel que arLaunch le construit.
 */
public class arLaunchTest {

	arUI ui;
	Cac ac;

	@Before
	public void demarre() throws Exception {
		ui = lance();
		ac = ui.ac;
	}

	/**
	 * Lance le programme sur le fil des événements, où la fenêtre traite ses redimensionnements :
	 * start et le premier redimensionnement ne dessinent pas en même temps dans la vue.
	 * Les événements de l'ouverture sont traités avant le test.
	 */
	static arUI lance() throws Exception {
		// A one-element array lets the anonymous Runnable hand back the instance.
		final arLaunch[] l = new arLaunch[1];
		EventQueue.invokeAndWait(new Runnable() { public void run() { l[0] = new arLaunch(); } });
		// The empty task is queued behind the events posted while the window was built.
		// invokeAndWait returns only after it has run.
		EventQueue.invokeAndWait(new Runnable() { public void run() {} });
		return l[0].vaUI;
	}

	@After
	public void ferme() {
		// The run is stopped before dispose, so the thread no longer draws into a view that is
		// being released.
		ac.stop();
		ui.dispose();
	}

	int nbCellulesPleines() {
		int n = 0;
		for (int x=0; x<ac.grille.getNbCellHoriz(); x++)
			for (int y=0; y<ac.grille.getNbCellVertic(); y++) if (ac.grille.getCellule(x,y)!='#') n++;
		return n;
	}

	void attendMarche(boolean marche) throws InterruptedException {
		// This polls for at most 200 × 10 ms = 2 s, and the assert then reports the final state.
		for (int i=0; i<200 && ac.isRunning!=marche; i++) Thread.sleep(10);
		assertEquals(marche, ac.isRunning);
	}

	@Test
	public void demarrageFigure1Au50x50() {
		assertEquals("Automates Cellulaires et autoréplication, d'après Morita et Imai v. 0.1-07/09/2002 Paul Martin", ui.getTitle());
		assertEquals(50, ac.grille.getNbCellHoriz());
		assertEquals(50, ac.grille.getNbCellVertic());
		assertEquals("0", ui.lbGeneration.getText());
		assertEquals('B', ac.grille.getCellule(25,24));
		assertEquals('^', ac.grille.getCellule(25,27));
		assertEquals(4, nbCellulesPleines());
	}

	@Test
	public void choixFigureVideEtCentre() {
		// One Pas first makes the generation non-zero, so the reset to "0" is really tested.
		ui.btnPas_actionPerformed(null);
		ui.chFigures.select(1);
		ui.chFigures_itemStateChanged(null);
		assertEquals("0", ui.lbGeneration.getText());
		// « 3 vers » : 5 lignes sur 4 colonnes, coin haut gauche en (23,24)
		assertEquals('>', ac.grille.getCellule(23,24));
		assertEquals('R', ac.grille.getCellule(26,28));
		assertEquals(10, nbCellulesPleines());
	}

	@Test
	public void choixTailleDonneGrilleVide() {
		ui.btnPas_actionPerformed(null);
		ui.chTailles.select("75");
		ui.chTailles_itemStateChanged(null);
		assertEquals(75, ac.grille.getNbCellHoriz());
		assertEquals(75, ac.grille.getNbCellVertic());
		assertEquals(0, nbCellulesPleines());
		assertEquals("0", ui.lbGeneration.getText());
	}

	@Test
	public void pasAvanceDUneGeneration() {
		ui.btnPas_actionPerformed(null);
		assertEquals("1", ui.lbGeneration.getText());
		// la tête B s'exécute en jonction *
		assertEquals('*', ac.grille.getCellule(25,24));
	}

	@Test
	public void goPuisStop() throws InterruptedException {
		ui.btnGo_actionPerformed(null);
		attendMarche(true);
		Thread fil = ac.prThread;
		assertEquals("Stop", ui.btnGo.getLabel());
		// While running, Pas, Efface and both choices are all disabled.
		assertFalse(ui.btnPas.isEnabled() || ui.btnEfface.isEnabled() || ui.chFigures.isEnabled() || ui.chTailles.isEnabled());
		Thread.sleep(100);
		assertTrue(ac.generation > 0);
		ui.btnGo_actionPerformed(null);
		attendMarche(false);
		assertEquals("Go", ui.btnGo.getLabel());
		assertTrue(ui.btnPas.isEnabled() && ui.btnEfface.isEnabled() && ui.chFigures.isEnabled() && ui.chTailles.isEnabled());
		// Stop attend la fin du processus : plus aucune génération ensuite
		assertFalse(fil.isAlive());
		int gen = ac.generation;
		Thread.sleep(100);
		assertEquals(gen, ac.generation);
	}

	@Test
	public void effaceVideLaGrille() {
		ui.btnPas_actionPerformed(null);
		ui.btnEfface_actionPerformed(null);
		assertEquals(0, nbCellulesPleines());
		assertEquals("0", ui.lbGeneration.getText());
	}

	@Test
	public void clicSurLeCaractereDessineFaitTournerLaCellule() throws Exception {
		vueAr v = ac.arVue;
		// These are cell sizes in logical units; lToRX and lToRY turn them into pixels.
		float l = v.lLargeur/50, h = v.lHauteur/50;
		// le B de (25,24) est dessiné dans sa case, la case au-dessus reste vide
		final BufferedImage img = new BufferedImage(v.rLargeur, v.rHauteur, BufferedImage.TYPE_INT_RGB);
		// sur le fil des événements, comme les redimensionnements qui refont la vue
		EventQueue.invokeAndWait(new Runnable() { public void run() { ac.arVue.paint(img.getGraphics()); } });
		assertTrue(casePeinte(img, v.lToRX(25*l), v.lToRY(24*h), v.lToRX(26*l), v.lToRY(25*h)));
		assertFalse(casePeinte(img, v.lToRX(25*l), v.lToRY(23*h), v.lToRX(26*l), v.lToRY(24*h)));
		// This is the centre of cell (25,24).
		int px = v.lToRX(25.5f*l), py = v.lToRY(24.5f*h);
		// Clicks cycle through etats: B (index 8) becomes @ (9). Three more give o, *, then # as
		// the cycle wraps.
		assertTrue(v.mouseDown(null, px, py));
		assertEquals('@', ac.grille.getCellule(25,24));
		for (int i=0; i<3; i++) v.mouseDown(null, px, py);
		assertEquals('#', ac.grille.getCellule(25,24));
		// A click at the last pixel column is refused.
		assertFalse(v.mouseDown(null, v.rLargeur-1, py));
		ui.btnGo_actionPerformed(null);
		attendMarche(true);
		// Clicks are refused while the automaton is running.
		assertFalse(v.mouseDown(null, px, py));
	}

	boolean casePeinte(BufferedImage img, int x1, int y1, int x2, int y2) {
		for (int x=x1; x<x2; x++)
			for (int y=y1; y<y2; y++) if ((img.getRGB(x,y) & 0xffffff)!=0xffffff) return true;
		return false;
	}

	@Test
	public void redimensionnementPendantLaCourse() throws InterruptedException {
		ui.btnGo_actionPerformed(null);
		attendMarche(true);
		int largeur = ac.arVue.rLargeur;
		// The window is shrunk while the thread is running, to test resizing during a run.
		ui.setSize(ui.getWidth()-100, ui.getHeight()-50);
		ui.validate();
		for (int i=0; i<200 && ac.arVue.rLargeur==largeur; i++) Thread.sleep(10);
		// The view width follows the panel width minus 1.
		assertEquals(ui.panelVue.getWidth()-1, ac.arVue.rLargeur);
		// The run must survive the resize and keep producing generations.
		attendMarche(true);
		int gen = ac.generation;
		Thread.sleep(100);
		assertTrue(ac.generation > gen);
	}

	@Test
	public void fermetureArreteLaCourse() throws InterruptedException {
		ui.btnGo_actionPerformed(null);
		attendMarche(true);
		Thread fil = ac.prThread;
		// dispatchEvent handles the closing synchronously, so the asserts below see its effects.
		ui.dispatchEvent(new WindowEvent(ui, WindowEvent.WINDOW_CLOSING));
		assertFalse(ac.isRunning);
		assertNull(ac.prThread);
		// le processus a fini avant que la vue ne soit libérée
		assertFalse(fil.isAlive());
		assertFalse(ui.isDisplayable());
	}

}
