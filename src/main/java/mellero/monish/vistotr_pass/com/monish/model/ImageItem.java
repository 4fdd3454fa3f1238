/*
 * A plain holder for a title, a company name and an image string, all set by the constructor and
 * read or replaced through getters and setters.
 */
package mellero.monish.vistotr_pass.com.monish.model;

public class ImageItem {

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;

    public String getNewImage() {
        return NewImage;
    }

    public void setNewImage(String newImage) {
        NewImage = newImage;
    }

    private String NewImage;

    public String getComapnyName() {
        return ComapnyName;
    }

    public void setComapnyName(String comapnyName) {
        ComapnyName = comapnyName;
    }

    private String ComapnyName;


    /**
     * Arguments come in the order title, company name, image.
     */
    public ImageItem(String title, String comapnyName,String newImge) {
        this.NewImage = newImge;
        this.title = title;
        this.ComapnyName = comapnyName;
    }


}
