/*
 * Builds the AWT window around one Cac automaton. The automaton is created at the default size,
 * control rows go at the top and bottom, and its view goes in the center. Button and choice events
 * are forwarded to the automaton. Go switches between running and stopped, and while running the
 * other controls are disabled so the grid, size or figure cannot change mid-run. The generation
 * label is refreshed through affGeneration after each reset here and after every step computed by
 * Cac.geneSuiv.
 */
package ar;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import seldevia.Cui;

/**
 * interface utilisateur
 */
public class arUI extends Cui {

	Cac ac;
	Button btnPas = new Button();
	Button btnGo = new Button();
	Label lbGeneration = new Label();
	Button btnEfface = new Button();
	GridLayout gridLayout1 = new GridLayout();
	GridLayout gridLayout2 = new GridLayout();
	GridLayout gridLayout3 = new GridLayout();
	Panel panel2 = new Panel();
	Panel panel3 = new Panel();
	Panel panel4 = new Panel();
	Label label3 = new Label();
	Choice chFigures = new Choice();
	Choice chTailles = new Choice();
	GridLayout gridLayout5 = new GridLayout();
	GridLayout gridLayout6 = new GridLayout();
	Panel panel6 = new Panel();
	Panel panel7 = new Panel();
	Label label2 = new Label();
	Panel panelVue = new Panel();
	GridLayout gridLayout4 = new GridLayout();
	Panel panel5 = new Panel();
	GridLayout gridLayout7 = new GridLayout();
	Label label1 = new Label();
	Panel panel8 = new Panel();
	GridLayout gridLayout8 = new GridLayout();

	// constructeur appelé par arLaunch
	public arUI(arLaunch app) {
		super(app);

		// automate associé
		ac = new Cac(this, Cac.TAILLE_DEFAUT, Cac.TAILLE_DEFAUT);
		process = ac;
		// Any exception thrown while building the layout is only printed, so the constructor still
		// returns with a possibly partial window.
		try {jbInit(); }
		catch(Exception e) {e.printStackTrace();}
	}

	private void jbInit() throws Exception {
		panel2.setLayout(gridLayout1);
		gridLayout3.setColumns(4);
		gridLayout2.setColumns(3);
		gridLayout1.setColumns(4);
		btnEfface.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnEfface_actionPerformed(e);
			}
		});
		btnEfface.setLabel("Efface");
		lbGeneration.setText("0");
		btnGo.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnGo_actionPerformed(e);
			}
		});
		btnGo.setLabel("Go");
		btnPas.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnPas_actionPerformed(e);
			}
		});
		btnPas.setLabel("Pas");
		panel3.setLayout(gridLayout2);
		panel4.setLayout(gridLayout3);
		label3.setAlignment(Label.CENTER);
		label3.setText("Génération...");
		chFigures.addItemListener(new java.awt.event.ItemListener() {

			public void itemStateChanged(ItemEvent e) {
				chFigures_itemStateChanged(e);
			}
		});
		chTailles.addItemListener(new java.awt.event.ItemListener() {

			public void itemStateChanged(ItemEvent e) {
				chTailles_itemStateChanged(e);
			}
		});
		gridLayout5.setColumns(2);
		gridLayout5.setHgap(4);
		gridLayout6.setColumns(2);
		gridLayout6.setHgap(4);
		panel6.setLayout(gridLayout5);
		panel7.setLayout(gridLayout6);
		label2.setAlignment(Label.CENTER);
		label2.setText("Figures... ");
		panelVue.setLayout(gridLayout4);
		panelVue.addComponentListener(new java.awt.event.ComponentAdapter() {

			public void componentResized(ComponentEvent e) {
				panelVue_componentResized(e);
			}
		});
		panel5.setLayout(gridLayout7);
		gridLayout7.setColumns(3);
		label1.setAlignment(Label.CENTER);
		label1.setText("Taille...");
		panel8.setLayout(gridLayout8);
		this.add(panel2, BorderLayout.SOUTH);
		panel2.add(panel3, null);
		panel3.add(btnGo, null);
		panel3.add(btnPas, null);
		panel3.add(btnEfface, null);
		panel2.add(panel4, null);
		panel4.add(label3, null);
		panel4.add(lbGeneration, null);
		panel4.add(panel8, null);
		this.add(panel6, BorderLayout.NORTH);
		panel6.add(panel5, null);
		panel6.add(panel7, null);
		panel7.add(chFigures, null);
		panel5.add(label1, null);
		panel5.add(chTailles, null);
		panel5.add(label2, null);
		this.add(panelVue, BorderLayout.CENTER);
		// The item order must follow the Cac figure constants (VERS1=0 up to BOUCLE2s=5), because
		// the selected index is passed to ajoutFigure and used as the first index into
		// Cac.FIGURES.
		chFigures.addItem("Le plus petit vers autoréplicateur");
		chFigures.addItem("3 vers");
		chFigures.addItem("Un vers en forme de 7");
		chFigures.addItem("Un vers en forme de S");
		chFigures.addItem("La plus petite boucle");
		chFigures.addItem("Une boucle complexe");
		chFigures.select(0);
		// Each item is read back with Integer.parseInt in chTailles_itemStateChanged, so every
		// entry must be a plain integer.
		chTailles.addItem("25");
		chTailles.addItem("50");
		chTailles.addItem("75");
		chTailles.addItem("100");
		// Index 1 is "50", which equals Cac.TAILLE_DEFAUT used in the constructor, so the list
		// shows the grid's real starting size.
		chTailles.select(1);
		panelVue.add(ac.arVue, null);
	}

	// --------------------
	// methodes standard
	// --------------------

	/**
	 * override start de mère : après initialisation, on place la figure choisie
	 */
	public void start() {
		super.start();
		// This runs after the inherited start, and ajoutFigure resets the generation to 0 before
		// drawing the chosen figure at the grid center.
		ac.ajoutFigure(chFigures.getSelectedIndex());
	}

// ---------------------------------------------------------------------------------------------
// methodes associées aux boutons
// ---------------------------------------------------------------------------------------------

	/**
	 * avance d'une génération
	 */
	void btnPas_actionPerformed(ActionEvent e) {ac.pasAPas();}

	/**
	 * When starting, the label and controls change before lancement is called. When stopping,
	 * ac.stop runs before the controls are re-enabled, so Pas and Efface cannot act on a running
	 * automaton.
	 */
	void btnGo_actionPerformed(ActionEvent e) {
		// visu sur btn du mode go/stop et grisé des boutons ad
		if (!ac.isRunning) {
			btnGo.setLabel("Stop");
			setInterface(false);
			ac.lancement();
		}
		else {
			btnGo.setLabel("Go");
			ac.stop();
			setInterface(true);
		}
	}

	void btnEfface_actionPerformed(ActionEvent e) {
		ac.effaceGrille();
		// effaceGrille has just set the generation to 0, so the label shows 0.
		affGeneration();
	}

// ---------------------------------------------------------------------------------------------
// methodes associées aux listes de choix
// ---------------------------------------------------------------------------------------------

	void chFigures_itemStateChanged(ItemEvent e) {
		ac.ajoutFigure(chFigures.getSelectedIndex());
		affGeneration();
	}

	void chTailles_itemStateChanged(ItemEvent e) {
		// The grid is always square. For example, choosing "75" makes two new 75x75 grids filled
		// with '#' and resets the generation to 0. No figure is placed again, so the grid stays
		// empty until a figure is chosen.
		int taille=Integer.parseInt(chTailles.getSelectedItem());
		ac.setTaille(taille,taille);
		affGeneration();
	}

	// redimensionnement de la vue
	void panelVue_componentResized(ComponentEvent e) {
		redimUi();
	}

// ---------------------------------------------------------------------------------------------
// methodes propres à la Ui
// ---------------------------------------------------------------------------------------------

	public void affGeneration() {
		lbGeneration.setText(Integer.toString(this.ac.generation));
	}

	/**
	 * Called with false while running. btnGo is not included here, so it stays usable to stop the
	 * run.
	 */
	public void setInterface(boolean val) {
		this.btnPas.setEnabled(val);
		this.btnEfface.setEnabled(val);
		this.chFigures.setEnabled(val);
		this.chTailles.setEnabled(val);
	}

}
