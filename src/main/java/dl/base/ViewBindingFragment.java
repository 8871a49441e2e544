package dl.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Fragment counterpart of ViewBindingActivity: inflates the binding as the fragment's view and
 * hands it to initViews once the view is created.
 */
public abstract class ViewBindingFragment<T extends ViewBinding> extends Fragment {

    public T binding;

    /** Throws NullPointerException before onCreateView has inflated the binding. */
    @NonNull
    public T getBinding() {
        return java.util.Objects.requireNonNull(binding);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(binding, savedInstanceState);
    }

    @NonNull
    public abstract T inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    public abstract void initViews(@NonNull T binding, @Nullable Bundle savedInstanceState);
}
