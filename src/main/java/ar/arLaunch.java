package ar;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;

import seldevia.Claunch;

/**
 * Cette classe sera le point de départ de votre application.
 * Elle crée la Ui et donne les infos sur l'appli
 */

public class arLaunch extends Claunch {

	FlowLayout flowLayout1 = new FlowLayout();
	Button btngo=new Button();
	// frame principale de l'appli et objet mère.
	arUI vaUI;

	public static void main(String[] args) {
		new arLaunch();
	}

	public arLaunch() {

		super("Automates Cellulaires et autoréplication, d'après Morita et Imai", "Paul Martin",
				"Vuibert 2002", "0.1", "07/09/2002");

		vaUI=new arUI(this);
		Ui=vaUI;

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// 75% of the screen, but at least 600x450. For example, 1920x1080 gives 1440x810.
		this.vaUI.setSize(Math.max((int) (0.75 * screenSize.width), 600), Math.max((int) (0.75 * screenSize.height), 450));
		this.vaUI.setLocation(20, 20);
		this.vaUI.show();
		// Called after show. start places the selected figure on the grid.
		this.vaUI.start();
	}

}
