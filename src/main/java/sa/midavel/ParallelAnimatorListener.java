package sa.midavel;

/**
 *  Definizione dell'interfaccia per la gestione della fine della ParallelAnimation
 */
public interface ParallelAnimatorListener {

    /**
     * Chiamato alla fine di una ParallelAnimator
     *
     * @param animator  riferimento alla ParallelAnimator che ha termionato la sua esecuzione
     */
    void onAnimationEnd(ParallelAnimator animator);

}
