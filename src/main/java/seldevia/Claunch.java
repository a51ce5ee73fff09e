package seldevia;

import java.awt.Button;
import java.awt.FlowLayout;

//la classe mere des lanceurs

public abstract class Claunch {

  public Cui Ui;

  String titre;
  String auteur;
  String copyright;
  String version;
  String date;

  FlowLayout flowLayout1 = new FlowLayout();
  Button btngo = new Button();

  public Claunch() {
  }

  public Claunch(String nom,
           String auteur,
           String copy,
           String version,
           String date) {
    this.titre=nom;
    this.auteur=auteur;
    this.copyright=copy;
    this.version=version;
    this.date=date;
  }

  public String getVersionNum() {
    // Joins the prefixed version and the date, so version "2" and date "d" give "v. 2-d".
    return getVersion()+"-"+getVersionDate();
  }

  public String getVersion() {
    return "v. "+version;
  }

  public String getVersionDate() {
    return date;
  }

  public String getName () {
    return titre;
  }
  public String getAuthor () {
    return auteur;
  }

  public String getCopyright () {
    return "Copyright(c)-"+getAuthor()+", "+copyright;
  }
}
