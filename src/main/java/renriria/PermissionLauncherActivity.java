package renriria;

public class PermissionLauncherActivity extends PermissionActivity3 {

}
