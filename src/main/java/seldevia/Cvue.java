/*
 * Abstract canvas that maps a logical space, 1000 by 1000 by default, onto its pixel area minus a
 * border of cadreX and cadreY, drawing through an off-screen image. reDim and setLogicSize
 * recompute the scale on every change of size, border or representation. redimGrBuff must run
 * before effaceFond or any drawing in grBuff.
 */
package seldevia;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

//la classe mere des vues

public abstract class Cvue extends Canvas {

  //valeurs par defaut
  public static final float HAUTEURL_DEFAUT=1000.0f;
  public static final float LARGEURL_DEFAUT=1000.0f;
  public static final int HAUTEURR_DEFAUT=1000;
  public static final int LARGEURR_DEFAUT=1000;
  public static final int REPRANISOTROPIC=0;//repr standard en pixel
  public static final int REPRISOTROPIC=1;
  public static final int CADREX_DEFAUT=0;
  public static final int CADREY_DEFAUT=0;

  int reprCrt;

  public float lLargeur,
               lHauteur;
  public int rHauteur,
        rLargeur;

  //un bord de cadreX (resp Y) en x (resp y)
  // n'est pas affiche dans le canvas
  int cadreX,cadreY;

  //hauteur et largeur affichables
  public int aHauteur,
        aLargeur;

  //origine du canvas
  float origX,origY;

  //rapport largeur des pixels / 1
  float pixLargeur,
        pixHauteur;

  //zone de dessin generale :
  Image imgBuff;
  public Graphics grBuff;

  // constructeurs
  public Cvue() {
  }

  public Cvue(Color coulForeGdDessin,Color coulBackground,int reprCrt) {
    this.reprCrt=reprCrt;
    setDim(LARGEURL_DEFAUT,HAUTEURL_DEFAUT,LARGEURR_DEFAUT,HAUTEURR_DEFAUT
           ,CADREX_DEFAUT,CADREY_DEFAUT,0.0f,0.0f);
   // A 10-pixel border means the default 1000-pixel width leaves aLargeur at 980.
   redimCadre(10,10);
   setBackground(coulBackground);
   setForeground(coulForeGdDessin);
  }

  public void setDim(float largeurl,float hauteurl,
                     int largeurr,int hauteurr,
                     int cadrex,int cadrey,
                     float origx,float origy) {
    lLargeur=largeurl;
    lHauteur=hauteurl;
    rLargeur=largeurr;
    rHauteur=hauteurr;
    origX=origx;
    origY=origy;
    redimCadre(cadrex,cadrey);
  }

  public void redimCadre(int cadrex,int cadrey) {
    cadreX=cadrex;
    cadreY=cadrey;
    //doit etre calculee a chaque fois----
    reDim(rLargeur,rHauteur);
  }

  public void reDim(int dx,int dy) {
    //calcule a chaque redimensionnement
    // echelles
    rLargeur=dx;
    aLargeur=rLargeur-2*cadreX;
    rHauteur=dy;
    aHauteur=rHauteur-2*cadreY;
    // Scales depend on the visible area just computed, so they are rebuilt on every resize.
    setLogicSize(lLargeur,lHauteur);
  }

  void setLogicSize(float lx,float ly) {
    lLargeur=lx;
    lHauteur=ly;
    // Any other reprCrt value leaves the previous scales and origin unchanged.
    switch (reprCrt) {
      case REPRANISOTROPIC:
        // Logical units per pixel, set per axis; 1000 units over 980 pixels give about 1.02.
        pixLargeur=lLargeur/aLargeur;
        pixHauteur=lHauteur/aHauteur;
        break;
      case REPRISOTROPIC:
        // Takes the larger units-per-pixel ratio for both axes and squares the visible area; for a
        // 600 by 400 canvas with a 10-pixel border and 1000 by 1000 units, 1000/580 < 1000/380, so
        // aLargeur becomes 380 and the area shifts right by (600-380)/2 = 110 pixels.
        if ((lLargeur/aLargeur)<(lHauteur/aHauteur)) { //Y has to be enlarged
          aLargeur=aHauteur;
          pixLargeur=pixHauteur=lHauteur/aHauteur;
          // pixLargeur must already hold the new scale, since rLongueurToLX converts the offset
          // with it.
          origX=rLongueurToLX((int)((rLargeur-aLargeur)/2.0));
          origY=0.0f;
        } else { //X has to be enlarged
          aHauteur=aLargeur;
          pixLargeur=pixHauteur=lLargeur/aLargeur;
          origY=rLongueurToLY((int)((rHauteur-aHauteur)/2.0));
          origX=0.0f;
        }
    }
  }

  Dimension setDimCanvas() {
    //redimensionne le canvas par rapport a son parent
    Dimension d=getParent().getSize();
    reDim(d.width-1,d.height-1);
    return d;
  }

  public void setRepresentation(int repr) {
    switch (repr) {
      case REPRANISOTROPIC: reprCrt=repr;
                  break;
      case REPRISOTROPIC:   reprCrt=repr;
                  break;
      // Unknown values fall back to anisotropic.
      default: reprCrt=REPRANISOTROPIC;
    }
    setLogicSize(lLargeur,lHauteur);
  }

  public int getRepresentation() {
    return reprCrt;
  }

  //conversions coord
  public int lToRX(float lx) {
    // With origX 0, scale 1000/980 and border 10, logical 500 maps to pixel 490 + 10 = 500.
    return Math.round((lx+origX)/pixLargeur)+cadreX;
  }
  public int lToRY(float ly) {
    return Math.round((ly+origY)/pixHauteur)+cadreY;
  }
  public float rToLX(int x) {
    return (x-cadreX)*pixLargeur-origX;
  }
  public float rToLY(int y) {
    return (y-cadreY)*pixHauteur-origY;
  }
  public int lLongueurToRX(float lx) {
    // Lengths ignore both origin and border.
    return Math.round(lx/pixLargeur);
  }
  public int lLongueurToRY(float ly) {
    return Math.round(ly/pixHauteur);
  }
  public float rLongueurToLX(int x) {
    return x*pixLargeur;
  }
  public float rLongueurToLY(int y) {
    return y*pixHauteur;
  }

  public void redimGrBuff() {
    setDimCanvas();
    // The buffer covers the whole canvas, border included.
    imgBuff=createImage(rLargeur,rHauteur);
    if (grBuff!=null) grBuff.dispose();
    grBuff = imgBuff.getGraphics();
  }

  public void effaceFond() {
    grBuff.setColor(getBackground());
    // Clears the full buffer, then restores the foreground so later drawing uses it.
    grBuff.fillRect(0 ,0,rLargeur,rHauteur);
    grBuff.setColor(getForeground());
  }

  public void repaint() {
    // getGraphics gives null while the canvas is not displayable, which paint tolerates.
    Graphics g=getGraphics();
    paint(g);
    if (g!=null) g.dispose();
  }

  public void paint(Graphics g) {
    if (g!=null) {
      g.drawImage(imgBuff,0,0,this);
    }
  }

  /**
   * Needs grBuff from an earlier redimGrBuff.
   */
  public void destroy() {
    //detruit manuellement la structure graphique
    grBuff.dispose();
  }
}
