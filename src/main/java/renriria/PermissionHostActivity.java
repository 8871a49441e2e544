package renriria;

public class PermissionHostActivity extends PermissionActivity3 {

}
