package misadex.mobile.sdk.events;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.common.base.Optional;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class FilterResolver {

  public abstract boolean accepts(@NonNull ResultPair adBidsResultPair);

  @NonNull
  public abstract Optional toOptional(@NonNull ResultPair pair);

  @NonNull
  public final Optional resolve(@NonNull ResultPair result) {
    return accepts(result) ? toOptional(result) : Optional.absent();
  }
}
