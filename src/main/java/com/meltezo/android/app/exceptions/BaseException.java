package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.application.MyApplication;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Base of the application's exceptions; exceptions can be chained through the next exception.
 * */
@EqualsAndHashCode(callSuper = true)
@ToString
public abstract class BaseException extends Exception implements Cloneable {

    /**
     * The next link in the chain; null ends it. Lombok's toString and getFullMessage both follow
     * it, so the chain must never loop back.
     */
    protected BaseException nextException = null;

    public BaseException() { }

    /**
     * @return the string resource of the message, or Integer.MIN_VALUE to use the detail message.
     */
    protected abstract int getMessageResId();

    /**
     * Joins every message in the chain with newlines and adds no trailing one. For example, two
     * links give the first text, a newline, then the second.
     */
    public String getFullMessage() {

        BaseException ex = this.clone();
        StringBuilder sb = new StringBuilder();
        do {
            sb.append(ex.getMessageText());
            ex = ex.getNextException();
            if (ex != null)
                sb.append('\n');
        } while(ex != null);
        // Return the result as a string.
        return sb.toString();
    }

    /**
     * Returns the next Exception associated with this object, if any.
     * @return The next Exception associated with this object, if any.
     */
    public BaseException getNextException() {

        return this.nextException;

    }

    /**
     * Retrieves the message of this Exception from its string resource, or the detail message if it has none.
     * @return the associated message string.
     */
    public String getMessageText() {

        StringBuilder messageBuilder = new StringBuilder();

        // The text comes from the resource unless the subclass returns the Integer.MIN_VALUE
        // sentinel.
        if (this.getMessageResId() != Integer.MIN_VALUE)
            messageBuilder.append(MyApplication.getInstance().getString(this.getMessageResId()));
        else
            messageBuilder.append(this.getMessage());

        return messageBuilder.toString();
    }

    @Override
    public BaseException clone() {
        try {
            return (BaseException) super.clone();
        } catch (CloneNotSupportedException e) {
            // This should never happen because this class is Cloneable for its subclasses.
            // No exception should be thrown.
            return null;
        }
    }

    /**
     * Sets only the chain link. No detail message is stored here.
     */
    protected BaseException(BaseException nextException) {
        this.nextException = nextException;
    }

    protected BaseException(String detailMessage) {
        super(detailMessage);
    }
}
