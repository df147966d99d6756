package app.data;

import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.UnknownException;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

/**
 * The result of a load: loading, data (success) or an error (a BaseException).
 */
public final class Resource2<T> {

    private static final int LOADING = 0;
    private static final int SUCCESS = 1;
    private static final int ERROR = 2;

    private final int status;
    private final T data;
    private final BaseException error;

    private Resource2(int status, T data, BaseException error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    /**
     * A Throwable gives an error result, anything else a success holding it.
     */
    @SuppressWarnings("unchecked")
    public static <T> Resource2<T> of(T data) {
        if (data instanceof Throwable)
            return error((Throwable) data);
        return new Resource2<>(SUCCESS, data, null);
    }

    /** A null (no value at all) gives a success holding null. */
    public static <T> Resource2<T> of(Throwable error) {
        if (error == null)
            return success(null);
        return error(error);
    }

    public static <T> Resource2<T> success(T data) {
        return new Resource2<>(SUCCESS, data, null);
    }

    public static <T> Resource2<T> data(T data) {
        return success(data);
    }

    /**
     * Any Throwable other than a BaseException becomes an UnknownException with its message.
     */
    public static <T> Resource2<T> error(Throwable error) {
        BaseException exception = error instanceof BaseException
                ? (BaseException) error
                : new UnknownException(error == null ? null : error.getMessage());
        return new Resource2<>(ERROR, null, exception);
    }

    public static <T> Resource2<T> failure(Throwable error) {
        return error(error);
    }

    public static <T> Resource2<T> loading() {
        return new Resource2<>(LOADING, null, null);
    }

    /**
     * Starts an Observable with a loading result and turns an error it ends with into an error
     * result. On a Single or a Maybe only the error is turned.
     */
    public static <T> Transformer<T> transformer() {
        return new Transformer<>();
    }

    public static <T> Transformer<T> withLoading() {
        return transformer();
    }

    public static <T> Transformer<T> errorMapper() {
        return transformer();
    }

    public static <T> Transformer<T> errorHandler() {
        return transformer();
    }

    public T getData() {
        return data;
    }

    public BaseException getError() {
        return error;
    }

    public BaseException getException() {
        return error;
    }

    public boolean isError() {
        return status == ERROR;
    }

    public boolean hasError() {
        return isError();
    }

    public boolean isLoading() {
        return status == LOADING;
    }

    public boolean isSuccess() {
        return status == SUCCESS;
    }

    @Override
    public String toString() {
        return "Resource2{status=" + status + ", data=" + data + ", error=" + error + '}';
    }

    public static final class Transformer<T> implements ObservableTransformer<Resource2<T>, Resource2<T>>,
            SingleTransformer<Resource2<T>, Resource2<T>>, MaybeTransformer<Resource2<T>, Resource2<T>> {

        @Override
        public ObservableSource<Resource2<T>> apply(Observable<Resource2<T>> upstream) {
            return upstream.onErrorReturn(Resource2::error).startWith(Resource2.<T>loading());
        }

        @Override
        public SingleSource<Resource2<T>> apply(Single<Resource2<T>> upstream) {
            return upstream.onErrorReturn(Resource2::error);
        }

        @Override
        public MaybeSource<Resource2<T>> apply(Maybe<Resource2<T>> upstream) {
            return upstream.onErrorReturn(Resource2::error);
        }
    }
}
