package jalrito.oflfjased.deassof.deassof.sssiswod;

public abstract class LoginStepBase {
}
