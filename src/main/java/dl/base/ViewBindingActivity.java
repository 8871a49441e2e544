/*
 * Base activity that, in onCreate, runs onPreCreate, then super.onCreate, then inflates the
 * subclass's view binding, sets its root as the content view and passes it to initViews. The
 * binding field stays null until that inflation step. Screen adaptation is fixed to width with a
 * 360 dp design size.
 */
package dl.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import me.jessyan.autosize.internal.CustomAdapt;

public abstract class ViewBindingActivity<T extends ViewBinding> extends AppCompatActivity implements CustomAdapt {

    public T binding;

    @Override
    public final float getSizeInDp() {
        return 360.0F;
    }

    @Override
    public final boolean isBaseOnWidth() {
        return true;
    }

    @NonNull
    public T getBinding() {
        // Throws NullPointerException if called before onCreate has assigned the binding.
        return Objects.requireNonNull(binding);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        onPreCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        binding = inflateBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews(binding, savedInstanceState);
    }

    // Called before super.onCreate.
    public void onPreCreate(@Nullable Bundle savedInstanceState) {

    }

    @NonNull
    public abstract T inflateBinding(@NonNull LayoutInflater inflater);

    public abstract void initViews(@NonNull T binding, @Nullable Bundle savedInstanceState);

}
