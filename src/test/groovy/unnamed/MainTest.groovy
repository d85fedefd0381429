/*
 * Drives Main.render end to end with argument lists and checks the returned HTML as plain strings
 * and regex matches. It covers three cases: a fully valid record, a flash message present or
 * empty, and a record with one binding error and one validation error.
 */
package unnamed

import org.junit.Test

class MainTest {
    /**
     * Every required text field is filled, so validation passes; 'a<b' checks that values are
     * escaped in the output.
     */
    static final List<String> FIELDS = ['id=3', 'version=1', 'indexId=news', 'name=a<b', 'state=ready', 'remoteUrl=http://localhost/news',
                                        'remoteUsername=admin', 'remotePassword=secret', 'uriIsExternalLink=true', 'css=x']

    @Test
    void rendersTheFilledFormInItsLayout() {
        String html = Main.render(FIELDS)
        // Exactly one html tag shows that the page was decorated by its layout rather than nested
        // inside it.
        assert html.count('<html>') == 1 && html.contains('<title>Edit RemoteIndex</title>')
        assert html.contains('<a href="/mimirStaticPages/admin" class="home">Home</a>')
        assert html.contains('name="id" value="3"') && html.contains('name="version" value="1"')
        assert html.contains('name="name" value="a&lt;b"') && html.contains('name="remoteUrl" value="http://localhost/news"')
        // The expected stripe classes follow each form row in order.
        assert (html =~ /<tr class="prop (\w+)">/).collect { it[1] } ==
                ['even', 'odd', 'even', 'odd', 'even', 'even', 'odd', 'odd', 'even', 'even', 'odd', 'even']
        assert html.contains('name="uriIsExternalLink" id="uriIsExternalLink" checked="checked"')
        assert html.contains('name="_action_Update" class="save" value="Update"')
        assert html.contains('name="_action_Delete" class="delete" onclick="return confirm(&#39;Are you sure?&#39;);" value="Delete"')
        // A valid record with no flash message must produce no error list, no field marked in
        // error and no message box.
        assert !html.contains('class="errors"') && !html.contains('value errors') && !html.contains('class="message"')
    }

    @Test
    void showsTheFlashMessageEscapedAndSkipsAnEmptyOne() {
        assert Main.render(FIELDS + 'flash.message=<b>Saved</b>').contains('<div class="message">&lt;b&gt;Saved&lt;/b&gt;</div>')
        // An empty message counts as no message.
        assert !Main.render(FIELDS + 'flash.message=').contains('class="message"')
    }

    @Test
    void listsBindingAndValidationErrorsAndMarksTheFieldInError() {
        // An empty name fails validation, and 'x' fails conversion to the Long version.
        String html = Main.render(FIELDS.findAll { !(it =~ /^(name|version)=/) } + ['name=', 'version=x'])
        List<String> errors = (html =~ /<li>(.*?)<\/li>/).collect { it[1] }
        // One entry for the binding error and one for the validation error.
        assert errors.size() == 2
        assert errors.any { it.contains('&#39;version&#39;') } && errors.contains('Property [name] of class [RemoteIndex] cannot be null')
        // Only the name field is wrapped as an error field, even though version also has an error.
        assert html.count('class="value errors"') == 1
        assert html.contains('class="value errors">\n<input type="text" id="name"')
    }
}
