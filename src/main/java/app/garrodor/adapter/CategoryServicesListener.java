package app.garrodor.adapter;

import co.id.valdevel.domain_garrodor.data.CategoryDomainDao;

import com.valdevel.component_base_feature.BaseAppFragment;

/** The services catalogue that CategoryServicesAdapter's rows report a chosen service to. */
public interface CategoryServicesListener {
    void openCategoryRequest(BaseAppFragment fragment, CategoryDomainDao categoryDao);
}
