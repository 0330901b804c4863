package sa.midavel;

/**
 * Animazione eseguita in parallelo; la sua fine viene notificata a un ParallelAnimatorListener
 */
public class ParallelAnimator {
}
