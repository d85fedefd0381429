package unnamed

import org.springframework.validation.Errors

/**
 * A remote index record, which the edit page reads as remoteIndexInstance. As in a domain class,
 * every text property is required.
 */
class RemoteIndex {
    Long id
    Long version
    String indexId, name, state, remoteUrl, remoteUsername, remotePassword, css
    Boolean uriIsExternalLink
    Errors errors

    /** Rejects each required property that is null or empty, keeping the errors already held. */
    boolean validate() {
        for (field in ['indexId', 'name', 'state', 'remoteUrl', 'remoteUsername', 'remotePassword', 'css']) {
            if (!this[field]) {
                errors.rejectValue(field, 'nullable', "Property [$field] of class [RemoteIndex] cannot be null" as String)
            }
        }
        !errors.hasErrors()
    }
}
