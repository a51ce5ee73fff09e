/*
 * Abstract AWT window that owns a Cprocess and keeps its view in step with the window: start
 * builds the view, redimUi rebuilds it, and closing stops the worker, frees the view buffer and
 * disposes the frame. The process field must be set before any of these run.
 */
package seldevia;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public abstract class Cui extends Frame {

  private Claunch appletMere;

  public Cprocess process;

  public Cui() {
  }

  public Cui(Claunch mere) {
    super(mere.getName()+" "
          +mere.getVersionNum()+" "
          +mere.getAuthor());
    appletMere=mere;
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception  {
    this.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        this_windowClosing(e);
      }
    });
  }

  public void start() {
    process.initVue();
  }

  public void redimUi() {
    if (process.isRunning) {
      // stop joins the worker, so initVue below never rebuilds the view during a generation.
      synchronized (process) {
        process.stop();
      }
      process.initVue();
      // stop cleared prThread, so lancement starts a fresh thread.
      process.lancement();
    } else {
      process.initVue();
    }
  }

  public abstract void setInterface(boolean editable);

  public abstract void affGeneration();

  void this_windowClosing(WindowEvent e) {
    //terminate prThread
    synchronized (process) {
      process.stop();
    }
    //detruit les ressources
    process.vue.destroy();
    this.dispose();
  }
}
