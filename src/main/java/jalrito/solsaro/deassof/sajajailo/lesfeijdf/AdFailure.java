package jalrito.solsaro.deassof.sajajailo.lesfeijdf;

/** Why an ad request gave no ad, under the name these callers import. */
public class AdFailure extends ads.mediation.core.base.error.AdError {
    public AdFailure(int code, String message) {
        super(code, message);
    }
}
