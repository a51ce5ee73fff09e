package seldevia;

//la classe mere des processus

public abstract class Cprocess implements Runnable {

  static final int TEMPO_DEFAUT=1;

  Cui Ui;
  public Cvue vue;

  //pour gerer l'execution
  public volatile Thread prThread;
  public volatile boolean isRunning;

  public int generation;

  int tempoProcess=TEMPO_DEFAUT;

  public Cprocess() {
  }

  public Cprocess(Cui laFen) {
    this.Ui=laFen;
    generation=0;
  }

  public abstract void geneSuiv();

  public abstract void initVue();

  /**
   * Reuses the thread if it is not null; starting a thread twice throws, so stop must clear it
   * first.
   */
  public void lancement() {
    if (prThread==null) {
      prThread=new Thread(this);
    }
    prThread.start();
  }

  public void run() {
    Thread maThread=Thread.currentThread();
    isRunning=true;
    // Loop ends as soon as stop nulls prThread, so a new thread cannot be stopped by an old one.
    while (prThread==maThread) {
     geneSuiv();
     // Pause in milliseconds between generations; an interrupt only shortens one pause.
     try {Thread.currentThread().sleep(tempoProcess);}
     catch (InterruptedException e) {
     }
    }
  }

  /**
   * Waits for the worker to end its generation, so that it no longer draws in a view that is then
   * rebuilt or freed.
   */
  public void stop() {
    Thread ancienThread=prThread;
    prThread=null;
    if (ancienThread!=null) {
      try {ancienThread.join();}
      catch (InterruptedException e) {
      }
    }
    isRunning=false;
  }

  public void setTempo(int t) {
    tempoProcess=t;
  }

  public void pasAPas() {
    geneSuiv();
  }

}
