package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * The binding page base: the page's binding is its view; once the view is made the page sets it up
 * (setupViews), and the base's own setup (initView) runs from there.
 */
public abstract class BindingActivity<T extends ViewBinding> extends Fragment {

    private T binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(binding, savedInstanceState);
    }

    public abstract T createBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void initView(T binding, Bundle bundle);

    public void setupViews(T binding, Bundle savedInstanceState) {
        initView(binding, savedInstanceState);
    }
}
