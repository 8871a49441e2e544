package config.matcher;

import androidx.annotation.NonNull;

import java.util.List;

public interface Webpage {

    @NonNull
    List<String> getTags();

}
